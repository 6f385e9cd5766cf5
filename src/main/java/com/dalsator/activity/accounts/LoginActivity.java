package com.dalsator.activity.accounts;

import com.dalsator.base.PlaceholderActivity;

/**
 * 登录 (its behaviour is outside this code; it shows its title bar only)
 */
public class LoginActivity extends PlaceholderActivity {
}
