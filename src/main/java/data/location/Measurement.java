/*
 * Immutable value holder: the constructor assigns each final field exactly once, without checks,
 * so readers receive whatever values the caller supplied, including a null featureFlags.
 */
package data.location;

import reports.SessionLimits;

import features.FeatureFlags;

public final class Measurement {
    public final long expiresAt;
    public final SessionLimits sessionLimits;

    /**
     * May be null.
     */
    public final FeatureFlags featureFlags;

    /**
     * Kept apart from featureFlags, so these rates are present even when featureFlags is null.
     */
    public final double onDemandUploadRatePerMinute, onDemandBackoffBase;

    public final int onDemandBackoffStepDurationSeconds;

    /**
     * Nothing is validated or copied here; sessionLimits and featureFlags are stored by reference,
     * so those objects are shared with the caller.
     */
    public Measurement(long expiresAt, SessionLimits sessionLimits, FeatureFlags featureFlags, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAt = expiresAt;
        this.sessionLimits = sessionLimits;

        this.featureFlags = featureFlags;

        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;

        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
