// Stand-in for the game engine's player activity: a plain Activity with nothing of the engine in it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {}
