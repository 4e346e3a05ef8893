// Stand-in for the WebRTC library's video view (a renderer that can't be had here): a plain SurfaceView that can be inflated.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, Object rendererEvents) {
    }

    public void release() {
    }
}
