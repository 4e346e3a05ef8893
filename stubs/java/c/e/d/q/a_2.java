// Stand-in for the remote config service's call that applies settings (a_2); the stand-in's
// fetches have no settings to honour, so it applies nothing.
package c.e.d.q;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {

    public a_2(j config, o settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
