package app.live.request;

import app.entity.BaseEntity;

/**
 * The request for the number of viewers of each channel. The live presenter files its answers
 * under this class (mapToRequestClass) and has them parsed by the entity resolveResponseClass
 * names.
 */
public abstract class CurrentWatchRequest extends BaseEntity {
}
