package app.zalletix.model.event;

/**
 * Posted when the customer leaves the login screen without logging in.
 */
public class LoginExitEvent {
}
