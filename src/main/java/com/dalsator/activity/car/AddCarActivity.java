package com.dalsator.activity.car;

import com.dalsator.base.PlaceholderActivity;

/**
 * 添加车辆 (its behaviour is outside this code; it shows its title bar only)
 */
public class AddCarActivity extends PlaceholderActivity {
}
