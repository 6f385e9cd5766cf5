package com.dalsator.activity.home;

import com.dalsator.base.PlaceholderActivity;

/**
 * 车友 (its behaviour is outside this code; it shows its title bar only)
 */
public class SocialCFriendActivity extends PlaceholderActivity {
}
