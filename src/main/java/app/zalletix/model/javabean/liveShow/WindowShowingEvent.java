package app.zalletix.model.javabean.liveShow;

/**
 * Posted when the live show's floating window is shown or hidden.
 */
public class WindowShowingEvent {
    private final boolean showing;

    public WindowShowingEvent(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }
}
