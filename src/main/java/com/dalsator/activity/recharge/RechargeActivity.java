package com.dalsator.activity.recharge;

import com.dalsator.base.PlaceholderActivity;

/**
 * 流量充值 (its behaviour is outside this code; it shows its title bar only)
 */
public class RechargeActivity extends PlaceholderActivity {
}
