package app.telemetry;

import access.SyntheticAccess;

import recaptcha.MessageBuilder;

import android.os.Build;

import java.util.Collections;
import java.util.List;

public final class AppConfigBuilder extends MessageBuilder<TelemetryBundle, AppConfigBuilder> {
    public AppConfigBuilder() {
        super(TelemetryBundle.getDefaultInstance());
    }

    public final AppConfigBuilder setPackageName(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setPackageName(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setTimestampNanos(long timestampNanos) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setTimestampNanos(this.instance, timestampNanos);
        return this;
    }

    public final AppConfigBuilder clearSource() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearSource(this.instance);
        return this;
    }

    public final AppConfigBuilder setDurationNanos(long value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDurationNanos(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setEnabled(boolean enabled) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setEnabled(this.instance, enabled);
        return this;
    }

    public final AppConfigBuilder clearDurationNanos() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearDurationNanos(this.instance);
        return this;
    }

    public final AppConfigBuilder clearEnabled() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearEnabled(this.instance);
        return this;
    }

    public final AppConfigBuilder setStartNanos(long startNanos) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setStartNanos(this.instance, startNanos);
        return this;
    }

    public final AppConfigBuilder setVersionName(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setVersionName(this.instance, value);
        return this;
    }

    public final AppConfigBuilder clearStartNanos() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearStartNanos(this.instance);
        return this;
    }

    public final AppConfigBuilder clearVersionName() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearVersionName(this.instance);
        return this;
    }

    public final AppConfigBuilder setCount(long count) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setCount(this.instance, count);
        return this;
    }

    public final AppConfigBuilder setLevel(int level) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setLevel(this.instance, level);
        return this;
    }

    public final AppConfigBuilder setSource(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setSource(this.instance, value);
        return this;
    }

    public final AppConfigBuilder clearLevel() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearLevel(this.instance);
        return this;
    }

    public final AppConfigBuilder setLabel(String label) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setLabel(this.instance, label);
        return this;
    }

    public final AppConfigBuilder clearLabel() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearLabel(this.instance);
        return this;
    }

    public final AppConfigBuilder addAllEvents(Iterable<? extends EventItem> events) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addAllEvents(this.instance, events);
        return this;
    }

    public final AppConfigBuilder clearEvents() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearEvents(this.instance);
        return this;
    }

    public final AppConfigBuilder clearTimestamp() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearTimestamp(this.instance);
        return this;
    }

    public final AppConfigBuilder setRegion(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setRegion(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setCode(int code) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setCode(this.instance, code);
        return this;
    }

    public final AppConfigBuilder clearCode() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearCode(this.instance);
        return this;
    }

    public final AppConfigBuilder setSessionId(long length) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setSessionId(this.instance, length);
        return this;
    }

    public final AppConfigBuilder setUserId(long userId) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setUserId(this.instance, userId);
        return this;
    }

    public final AppConfigBuilder clearPresenceMask() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle instance = this.instance;
        int mask = TelemetryBundle.presenceMask;
        throw null;
    }

    public final AppConfigBuilder clearUserId() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearUserId(this.instance);
        return this;
    }

    public final AppConfigBuilder setRetries(int value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setRetries(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setDeviceId(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceId(this.instance, value);
        return this;
    }

    public final AppConfigBuilder addAllTags(Iterable<? extends Integer> tags) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addAllTags(this.instance, tags);
        return this;
    }

    public final AppConfigBuilder setDeviceTimestamp(long timestamp) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceTimestamp(this.instance, timestamp);
        return this;
    }

    public final AppConfigBuilder setServerTimestamp(long timestamp) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setServerTimestamp(this.instance, timestamp);
        return this;
    }

    public final AppConfigBuilder setOsVersion(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setOsVersion(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setLocale(String locale) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setLocale(this.instance, locale);
        return this;
    }

    public final List<Tag> getTagsList() {
        return Collections.unmodifiableList(((TelemetryBundle) this.instance).getTagsList());
    }

    public final AppConfigBuilder setEventAt(int index, EventBuilder event) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setEventAt(this.instance, index, event.build());
        return this;
    }

    public final AppConfigBuilder addEvent(EventBuilder event) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addEvent(this.instance, event.build());
        return this;
    }

    public final AppConfigBuilder addAllEventList(Iterable<? extends Event> eventList) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addAllEventList(this.instance, eventList);
        return this;
    }

    public final AppConfigBuilder clearEventList() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearEventList(this.instance);
        return this;
    }

    public final AppConfigBuilder removeEvent(int index) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.removeEvent(this.instance, index);
        return this;
    }

    public final AppConfigBuilder clearAppVersion() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearAppVersion(this.instance);
        return this;
    }

    public final List<Event> getEventsList() {
        return Collections.unmodifiableList(((TelemetryBundle) this.instance).getEventsList());
    }

    public final AppConfigBuilder setOsRelease() {
        String osRelease = Build.VERSION.RELEASE;
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setOsRelease(this.instance, osRelease);
        return this;
    }

    public final AppConfigBuilder setDeviceModelFromBuild() {
        String deviceModel = Build.MODEL;
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceModelFromBuild(this.instance, deviceModel);
        return this;
    }

    public final AppConfigBuilder setDeviceModel(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceModel(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setTagAt(int index, Tag tag) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setTagAt(this.instance, index, tag);
        return this;
    }

    public final AppConfigBuilder setPlatform(int platform) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setPlatform(this.instance, platform);
        return this;
    }

    public final AppConfigBuilder addTag(Tag tag) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addTag(this.instance, tag);
        return this;
    }

    public final AppConfigBuilder setAppVersion(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setAppVersion(this.instance, value);
        return this;
    }

    public final AppConfigBuilder addTagBuilder(TagBuilder builder) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.addTag(this.instance, builder.build());
        return this;
    }

    public final AppConfigBuilder setSdkVersion(int version) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setSdkVersion(this.instance, version);
        return this;
    }

    public final AppConfigBuilder setBrand(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setBrand(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setDeviceMemory(long bytes) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setDeviceMemory(this.instance, bytes);
        return this;
    }

    public final AppConfigBuilder setManufacturer(String value) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setManufacturer(this.instance, value);
        return this;
    }

    public final AppConfigBuilder setCreatedAt(long createdAt) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setCreatedAt(this.instance, createdAt);
        return this;
    }

    public final AppConfigBuilder setUpdatedAt(long updatedAt) {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.setUpdatedAt(this.instance, updatedAt);
        return this;
    }

    public final AppConfigBuilder clearBrand() {
        if (this.isBuilt) { copyOnWrite(); this.isBuilt = false; }
        TelemetryBundle.clearBrand(this.instance);
        return this;
    }

    public AppConfigBuilder(SyntheticAccess marker) {
        super(TelemetryBundle.getDefaultInstance());
    }

    public final String getIdentifier() {
        return this.instance.getIdentifier();
    }

    public final String getDescription() {
        return this.instance.getDescription();
    }

    public final int getTagsCount() {
        return this.instance.getTagsCount();
    }

    public final Tag getTags(int index) {
        return this.instance.getTags(index);
    }

    public final int getEventsCount() {
        return this.instance.getEventsCount();
    }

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
