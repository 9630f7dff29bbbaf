/*
 * Builds a TelemetryBundle message by setting, clearing and appending fields on a working
 * instance, each through a static TelemetryBundle helper. Every mutating method first runs the
 * same guard: if isBuilt is true it calls copyOnWrite() and clears the flag, then it changes
 * this.instance and returns the builder for chaining. Getters read straight from the current
 * instance, and the list getters wrap its lists as unmodifiable. Two setters take their value from
 * android.os.Build instead of an argument, while addEvent, setEventAt and addTagBuilder build the
 * nested builder before storing its result.
 */
package app.telemetry;

import access.SyntheticAccess;

import recaptcha.MessageBuilder;

import android.os.Build;

import java.util.Collections;
import java.util.List;

/**
 * Both constructors start from TelemetryBundle's default instance, and all shared state lives in
 * the inherited instance and isBuilt fields.
 */
public final class TelemetryBundleBuilder extends MessageBuilder<TelemetryBundle, TelemetryBundleBuilder> {
    public TelemetryBundleBuilder() {
        super(TelemetryBundle.getDefaultInstance());
    }

    public final TelemetryBundleBuilder setPackageName(String value) {
        // The flag is cleared right after copyOnWrite(), so a chain of setters copies at most once
        // until isBuilt is set again. Every mutator below repeats this guard before it touches
        // this.instance.
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setPackageName(this.instance, value);
        return this;
    }

    /**
     * The value is stored as given, with no unit conversion, and setStartNanos and
     * setDurationNanos follow the same pattern.
     */
    public final TelemetryBundleBuilder setTimestampNanos(long timestampNanos) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setTimestampNanos(this.instance, timestampNanos);
        return this;
    }

    /**
     * Each clear uses its own helper and, like the setters, returns this, so set and clear calls
     * can mix in one chain.
     */
    public final TelemetryBundleBuilder clearSource() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearSource(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder setDurationNanos(long value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDurationNanos(this.instance, value);
        return this;
    }

    /**
     * The boolean is passed unchanged, and clearEnabled resets it.
     */
    public final TelemetryBundleBuilder setEnabled(boolean enabled) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setEnabled(this.instance, enabled);
        return this;
    }

    public final TelemetryBundleBuilder clearDurationNanos() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearDurationNanos(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder clearEnabled() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearEnabled(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder setStartNanos(long startNanos) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setStartNanos(this.instance, startNanos);
        return this;
    }

    public final TelemetryBundleBuilder setVersionName(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setVersionName(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder clearStartNanos() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearStartNanos(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder clearVersionName() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearVersionName(this.instance);
        return this;
    }

    /**
     * setCount takes a long, while setLevel, setCode and setRetries take an int, to match their
     * helpers' parameters.
     */
    public final TelemetryBundleBuilder setCount(long count) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setCount(this.instance, count);
        return this;
    }

    public final TelemetryBundleBuilder setLevel(int level) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setLevel(this.instance, level);
        return this;
    }

    public final TelemetryBundleBuilder setSource(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setSource(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder clearLevel() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearLevel(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder setLabel(String label) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setLabel(this.instance, label);
        return this;
    }

    public final TelemetryBundleBuilder clearLabel() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearLabel(this.instance);
        return this;
    }

    /**
     * The whole iterable goes to the helper in one call after a single guard, so one copy covers
     * the batch.
     */
    public final TelemetryBundleBuilder addAllEvents(Iterable<? extends EventItem> events) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addAllEvents(this.instance, events);
        return this;
    }

    public final TelemetryBundleBuilder clearEvents() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearEvents(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder clearTimestamp() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearTimestamp(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder setRegion(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setRegion(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder setCode(int code) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setCode(this.instance, code);
        return this;
    }

    public final TelemetryBundleBuilder clearCode() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearCode(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder setSessionId(long sessionId) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setSessionId(this.instance, sessionId);
        return this;
    }

    public final TelemetryBundleBuilder setUserId(long userId) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setUserId(this.instance, userId);
        return this;
    }

    public final TelemetryBundleBuilder clearPresenceMask() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle instance = this.instance;
        int mask = TelemetryBundle.presenceMask;
        throw null;
    }

    public final TelemetryBundleBuilder clearUserId() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearUserId(this.instance);
        return this;
    }

    public final TelemetryBundleBuilder setRetries(int value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setRetries(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder setDeviceId(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceId(this.instance, value);
        return this;
    }

    /**
     * These are Integer values, while addTag and setTagAt take Tag messages, and the two paths use
     * different helpers.
     */
    public final TelemetryBundleBuilder addAllTags(Iterable<? extends Integer> tags) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addAllTags(this.instance, tags);
        return this;
    }

    public final TelemetryBundleBuilder setDeviceTimestamp(long timestamp) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceTimestamp(this.instance, timestamp);
        return this;
    }

    public final TelemetryBundleBuilder setServerTimestamp(long timestamp) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setServerTimestamp(this.instance, timestamp);
        return this;
    }

    public final TelemetryBundleBuilder setOsVersion(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setOsVersion(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder setLocale(String locale) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setLocale(this.instance, locale);
        return this;
    }

    /**
     * Wraps the instance's list with Collections.unmodifiableList, so callers can read it but any
     * add or remove through it throws UnsupportedOperationException. Tags are changed with addTag,
     * setTagAt or addAllTags instead.
     */
    public final List<Tag> getTagsList() {
        return Collections.unmodifiableList(this.instance.getTagsList());
    }

    /**
     * event.build() runs at the time of this call, and its result is the message stored at index.
     */
    public final TelemetryBundleBuilder setEventAt(int index, EventBuilder event) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setEventAt(this.instance, index, event.build());
        return this;
    }

    /**
     * Calling this twice with the same builder stores two results of build().
     */
    public final TelemetryBundleBuilder addEvent(EventBuilder event) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addEvent(this.instance, event.build());
        return this;
    }

    /**
     * Writes through addAllEventList, a different helper from addAllEvents, and takes Event
     * messages rather than builders.
     */
    public final TelemetryBundleBuilder addAllEventList(Iterable<? extends Event> eventList) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addAllEventList(this.instance, eventList);
        return this;
    }

    public final TelemetryBundleBuilder clearEventList() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearEventList(this.instance);
        return this;
    }

    /**
     * Removes by position, not by value.
     */
    public final TelemetryBundleBuilder removeEvent(int index) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.removeEvent(this.instance, index);
        return this;
    }

    public final TelemetryBundleBuilder clearAppVersion() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearAppVersion(this.instance);
        return this;
    }

    /**
     * A read-only view like getTagsList, so events are changed through addEvent, setEventAt or
     * removeEvent.
     */
    public final List<Event> getEventsList() {
        return Collections.unmodifiableList(this.instance.getEventsList());
    }

    /**
     * Takes no argument: Build.VERSION.RELEASE is read before the guard, so the stored value is
     * the running device's OS release string.
     */
    public final TelemetryBundleBuilder setOsRelease() {
        String osRelease = Build.VERSION.RELEASE;
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setOsRelease(this.instance, osRelease);
        return this;
    }

    /**
     * Follows the same pattern with Build.MODEL, whereas setDeviceModel below stores a
     * caller-given model through a different helper.
     */
    public final TelemetryBundleBuilder setDeviceModelFromBuild() {
        String deviceModel = Build.MODEL;
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceModelFromBuild(this.instance, deviceModel);
        return this;
    }

    public final TelemetryBundleBuilder setDeviceModel(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceModel(this.instance, value);
        return this;
    }

    /**
     * Stores a Tag message directly; unlike setEventAt, there is no builder step.
     */
    public final TelemetryBundleBuilder setTagAt(int index, Tag tag) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setTagAt(this.instance, index, tag);
        return this;
    }

    public final TelemetryBundleBuilder setPlatform(int platform) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setPlatform(this.instance, platform);
        return this;
    }

    public final TelemetryBundleBuilder addTag(Tag tag) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addTag(this.instance, tag);
        return this;
    }

    public final TelemetryBundleBuilder setAppVersion(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setAppVersion(this.instance, value);
        return this;
    }

    /**
     * The TagBuilder is built first and then stored through the same addTag helper as addTag, so
     * both paths end in the same list.
     */
    public final TelemetryBundleBuilder addTagBuilder(TagBuilder builder) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addTag(this.instance, builder.build());
        return this;
    }

    /**
     * setSdkVersion takes an int, while setVersionName and setAppVersion take strings.
     */
    public final TelemetryBundleBuilder setSdkVersion(int version) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setSdkVersion(this.instance, version);
        return this;
    }

    public final TelemetryBundleBuilder setBrand(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setBrand(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder setDeviceMemory(long bytes) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceMemory(this.instance, bytes);
        return this;
    }

    public final TelemetryBundleBuilder setManufacturer(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setManufacturer(this.instance, value);
        return this;
    }

    public final TelemetryBundleBuilder setCreatedAt(long createdAt) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setCreatedAt(this.instance, createdAt);
        return this;
    }

    public final TelemetryBundleBuilder setUpdatedAt(long updatedAt) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setUpdatedAt(this.instance, updatedAt);
        return this;
    }

    public final TelemetryBundleBuilder clearBrand() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearBrand(this.instance);
        return this;
    }

    /**
     * The SyntheticAccess marker is never read, so the result is the same as with the no-argument
     * constructor.
     */
    public TelemetryBundleBuilder(SyntheticAccess marker) {
        super(TelemetryBundle.getDefaultInstance());
    }

    /**
     * Getters skip the copy guard and read this.instance directly, so they reflect every change
     * made through this builder so far.
     */
    public final String getIdentifier() {
        return this.instance.getIdentifier();
    }

    public final String getDescription() {
        return this.instance.getDescription();
    }

    public final int getTagsCount() {
        return this.instance.getTagsCount();
    }

    /**
     * Pair this with getTagsCount(): a count of 3 gives indexes 0, 1 and 2.
     */
    public final Tag getTags(int index) {
        return this.instance.getTags(index);
    }

    public final int getEventsCount() {
        return this.instance.getEventsCount();
    }

    /**
     * The same pairing applies with getEventsCount().
     */
    public final Event getEvents(int index) {
        return this.instance.getEvents(index);
    }

    public final String getName() {
        return this.instance.getName();
    }

    public final long getStartTimestamp() {
        return this.instance.getStartTimestamp();
    }

    public final long getEndTimestamp() {
        return this.instance.getEndTimestamp();
    }
}
