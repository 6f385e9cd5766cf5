package com.dalsator.activity.safesetup;

import com.dalsator.base.PlaceholderActivity;

/**
 * 修改密码 (its behaviour is outside this code; it shows its title bar only)
 */
public class ReviseNserPasswordActivity extends PlaceholderActivity {
}
