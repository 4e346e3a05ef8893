package render.egl;

import org.webrtc.EglBase;

/**
 * The one EGL context that the call screen's renderers share.
 */
public class EglContextFactory {

    public static EglBase create() {
        return EglBase.create();
    }
}
