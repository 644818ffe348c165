package app.live.request;

import app.entity.BaseEntity;

/**
 * The request for raising a channel's heat. The live presenter files its answers under this class
 * (mapToRequestClass) and has them parsed by the entity resolveResponseClass names.
 */
public abstract class RevisionChannelHeatRequest extends BaseEntity {
}
