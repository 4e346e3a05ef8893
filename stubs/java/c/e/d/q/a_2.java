// Stand-in for the remote config service's call that applies settings (a_2).
package c.e.d.q;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {

    private final j config;
    private final o settings;

    public a_2(j config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
