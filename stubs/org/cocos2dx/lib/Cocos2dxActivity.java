/*
 * Stand-in for the cocos2d-x engine's activity. The native game, its renderer and its GL view are
 * not part of this project; this only hands Cocos2dxHelper the activity, as the engine does when
 * it starts.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
