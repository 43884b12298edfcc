package data.location;

import source.MeasurementSource;

import geometry.Position;

public final class Measurement {
    public final long timestamp;
    public final MeasurementSource source;

    /**
     * May be null.
     */
    public final Position position;

    /**
     * Kept apart from position, so these coordinates are present even when position is null.
     */
    public final double latitude, longitude;

    public final int satelliteCount;

    public Measurement(long timestamp, MeasurementSource source, Position position, double latitude, double longitude, int satelliteCount) {
        this.timestamp = timestamp;
        this.source = source;

        this.position = position;

        this.latitude = latitude;
        this.longitude = longitude;

        this.satelliteCount = satelliteCount;
    }
}
