package app.client.base.common.event;

/**
 * EventBus event: the phone's location (and with it the region for live channels and the VOD
 * lists) has changed. Subscribers reload their lists: ChannelListFragment retries its channel
 * request, MicroVodFragment refreshes.
 */
public class LocationChangedEvent {
}
