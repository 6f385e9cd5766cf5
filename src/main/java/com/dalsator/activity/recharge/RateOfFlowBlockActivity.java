package com.dalsator.activity.recharge;

import com.dalsator.base.PlaceholderActivity;

/**
 * 流量套餐 (its behaviour is outside this code; it shows its title bar only)
 */
public class RateOfFlowBlockActivity extends PlaceholderActivity {
}
