package app.zalletix.model.event;

/**
 * Posted once a newly picked country is saved through ConnectTokenProvider.
 */
public class CountryChangeEvent {
}
