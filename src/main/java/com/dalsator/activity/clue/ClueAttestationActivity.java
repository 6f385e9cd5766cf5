package com.dalsator.activity.clue;

import com.dalsator.base.PlaceholderActivity;

/**
 * 俱乐部认证 (its behaviour is outside this code; it shows its title bar only)
 */
public class ClueAttestationActivity extends PlaceholderActivity {
}
