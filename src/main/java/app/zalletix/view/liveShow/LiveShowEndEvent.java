package app.zalletix.view.liveShow;

/**
 * Posted (EventBus) when the live show being watched has ended.
 */
public class LiveShowEndEvent {

    public LiveShowEndEvent() {
    }
}
