/*
 * Holds three static fields shared process-wide: one BannerRepository, an untyped ArrayList, and
 * an AtomicBoolean that starts false and can also be reassigned.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import app.upload.BannerRepository;

public final class AnalyticsState {
    @NotNull
    public static final BannerRepository reportClient = new BannerRepository();
    @NotNull
    public static final ArrayList pendingEvents = new ArrayList();
    @NotNull
    public static AtomicBoolean flushing = new AtomicBoolean(false);
}
