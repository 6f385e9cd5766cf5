package com.dalsator.activity.home;

import com.dalsator.base.PlaceholderActivity;

/**
 * 语音 (its behaviour is outside this code; it shows its title bar only)
 */
public class VoiceActivity extends PlaceholderActivity {
}
