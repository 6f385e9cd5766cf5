package com.dalsator.base;

import android.os.Bundle;

import com.dalsator.main.R;

/**
 * A screen that this code only starts: its behaviour is outside this code, so it shows the title
 * bar with its name (the manifest's label) and no more.
 */
public class PlaceholderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placeholder);
        setTitle(getTitle());
    }
}
