// Stand-in for the generated message of the bundled measurement library that app/telemetry/TelemetryBundleBuilder
// builds (not served; base: recaptcha.MessageBase): one field per setter the builder calls, kept as plain values
// and lists.
package app.telemetry;

import recaptcha.MessageBase;

import java.util.ArrayList;
import java.util.List;

public final class TelemetryBundle extends MessageBase<TelemetryBundle, TelemetryBundleBuilder> {
    private static final TelemetryBundle DEFAULT_INSTANCE = new TelemetryBundle();

    // read (and never written) by TelemetryBundleBuilder.clearPresenceMask
    public static int presenceMask;

    private String packageName = "";
    private String versionName = "";
    private String source = "";
    private String label = "";
    private String region = "";
    private String deviceId = "";
    private String osVersion = "";
    private String locale = "";
    private String osRelease = "";
    private String deviceModel = "";
    private String appVersion = "";
    private String brand = "";
    private String manufacturer = "";
    private long timestampNanos;
    private long durationNanos;
    private long startNanos;
    private long count;
    private long sessionId;
    private long userId;
    private long deviceTimestamp;
    private long serverTimestamp;
    private long deviceMemory;
    private long createdAt;
    private long updatedAt;
    private int level;
    private int code;
    private int retries;
    private int platform;
    private int sdkVersion;
    private boolean enabled;
    private String identifier = "";
    private String description = "";
    private String name = "";
    private long startTimestamp;
    private long endTimestamp;
    private List<Tag> tags = new ArrayList<>();
    private List<Integer> tagNumbers = new ArrayList<>();
    private List<Event> events = new ArrayList<>();
    private List<EventItem> eventItems = new ArrayList<>();

    public static TelemetryBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new TelemetryBundle();
            case 5:
                return new TelemetryBundleBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            // Any other method number gives null in this stub. A generated protobuf-lite message
            // also answers the is-initialized, message-info and parser requests.
            default:
                return null;
        }
    }

    /**
     * This stub stores a null value as given, unlike generated protobuf-lite setters, which throw
     * NullPointerException for null. The same holds for the other string setters and for addTag
     * and addEvent.
     */
    public static void setPackageName(TelemetryBundle bundle, String value) {
        bundle.packageName = value;
    }

    public static void setVersionName(TelemetryBundle bundle, String value) {
        bundle.versionName = value;
    }

    public static void clearVersionName(TelemetryBundle bundle) {
        bundle.versionName = "";
    }

    public static void setSource(TelemetryBundle bundle, String value) {
        bundle.source = value;
    }

    public static void clearSource(TelemetryBundle bundle) {
        bundle.source = "";
    }

    public static void setLabel(TelemetryBundle bundle, String value) {
        bundle.label = value;
    }

    public static void clearLabel(TelemetryBundle bundle) {
        bundle.label = "";
    }

    public static void setRegion(TelemetryBundle bundle, String value) {
        bundle.region = value;
    }

    public static void setDeviceId(TelemetryBundle bundle, String value) {
        bundle.deviceId = value;
    }

    public static void setOsVersion(TelemetryBundle bundle, String value) {
        bundle.osVersion = value;
    }

    public static void setLocale(TelemetryBundle bundle, String value) {
        bundle.locale = value;
    }

    public static void setOsRelease(TelemetryBundle bundle, String value) {
        bundle.osRelease = value;
    }

    public static void setDeviceModel(TelemetryBundle bundle, String value) {
        bundle.deviceModel = value;
    }

    public static void setDeviceModelFromBuild(TelemetryBundle bundle, String value) {
        bundle.deviceModel = value;
    }

    public static void setAppVersion(TelemetryBundle bundle, String value) {
        bundle.appVersion = value;
    }

    public static void clearAppVersion(TelemetryBundle bundle) {
        bundle.appVersion = "";
    }

    public static void setBrand(TelemetryBundle bundle, String value) {
        bundle.brand = value;
    }

    public static void clearBrand(TelemetryBundle bundle) {
        bundle.brand = "";
    }

    public static void setManufacturer(TelemetryBundle bundle, String value) {
        bundle.manufacturer = value;
    }

    public static void setTimestampNanos(TelemetryBundle bundle, long value) {
        bundle.timestampNanos = value;
    }

    public static void setDurationNanos(TelemetryBundle bundle, long value) {
        bundle.durationNanos = value;
    }

    public static void clearDurationNanos(TelemetryBundle bundle) {
        bundle.durationNanos = 0L;
    }

    public static void setStartNanos(TelemetryBundle bundle, long value) {
        bundle.startNanos = value;
    }

    public static void clearStartNanos(TelemetryBundle bundle) {
        bundle.startNanos = 0L;
    }

    public static void setCount(TelemetryBundle bundle, long value) {
        bundle.count = value;
    }

    public static void setSessionId(TelemetryBundle bundle, long value) {
        bundle.sessionId = value;
    }

    public static void setUserId(TelemetryBundle bundle, long value) {
        bundle.userId = value;
    }

    public static void clearUserId(TelemetryBundle bundle) {
        bundle.userId = 0L;
    }

    public static void setDeviceTimestamp(TelemetryBundle bundle, long value) {
        bundle.deviceTimestamp = value;
    }

    public static void setServerTimestamp(TelemetryBundle bundle, long value) {
        bundle.serverTimestamp = value;
    }

    public static void setDeviceMemory(TelemetryBundle bundle, long value) {
        bundle.deviceMemory = value;
    }

    public static void setCreatedAt(TelemetryBundle bundle, long value) {
        bundle.createdAt = value;
    }

    public static void setUpdatedAt(TelemetryBundle bundle, long value) {
        bundle.updatedAt = value;
    }

    public static void setLevel(TelemetryBundle bundle, int value) {
        bundle.level = value;
    }

    public static void clearLevel(TelemetryBundle bundle) {
        bundle.level = 0;
    }

    public static void setCode(TelemetryBundle bundle, int value) {
        bundle.code = value;
    }

    public static void clearCode(TelemetryBundle bundle) {
        bundle.code = 0;
    }

    public static void setRetries(TelemetryBundle bundle, int value) {
        bundle.retries = value;
    }

    public static void setPlatform(TelemetryBundle bundle, int value) {
        bundle.platform = value;
    }

    public static void setSdkVersion(TelemetryBundle bundle, int value) {
        bundle.sdkVersion = value;
    }

    public static void setEnabled(TelemetryBundle bundle, boolean value) {
        bundle.enabled = value;
    }

    public static void clearEnabled(TelemetryBundle bundle) {
        bundle.enabled = false;
    }

    public static void clearTimestamp(TelemetryBundle bundle) {
        bundle.timestampNanos = 0L;
    }

    public static void addTag(TelemetryBundle bundle, Tag tag) {
        bundle.tags.add(tag);
    }

    public static void setTagAt(TelemetryBundle bundle, int index, Tag tag) {
        bundle.tags.set(index, tag);
    }

    public static void addAllTags(TelemetryBundle bundle, Iterable<? extends Integer> tagNumbers) {
        for (Integer number : tagNumbers) {
            bundle.tagNumbers.add(number);
        }
    }

    public static void addEvent(TelemetryBundle bundle, Event event) {
        bundle.events.add(event);
    }

    public static void setEventAt(TelemetryBundle bundle, int index, Event event) {
        bundle.events.set(index, event);
    }

    public static void removeEvent(TelemetryBundle bundle, int index) {
        bundle.events.remove(index);
    }

    public static void addAllEventList(TelemetryBundle bundle, Iterable<? extends Event> events) {
        for (Event event : events) {
            bundle.events.add(event);
        }
    }

    public static void clearEventList(TelemetryBundle bundle) {
        bundle.events = new ArrayList<>();
    }

    public static void addAllEvents(TelemetryBundle bundle, Iterable<? extends EventItem> items) {
        for (EventItem item : items) {
            bundle.eventItems.add(item);
        }
    }

    public static void clearEvents(TelemetryBundle bundle) {
        bundle.eventItems = new ArrayList<>();
    }

    public List<Tag> getTagsList() {
        return tags;
    }

    public int getTagsCount() {
        return tags.size();
    }

    public Tag getTags(int index) {
        return tags.get(index);
    }

    public List<Event> getEventsList() {
        return events;
    }

    public int getEventsCount() {
        return events.size();
    }

    public Event getEvents(int index) {
        return events.get(index);
    }

    /**
     * Nothing in this stub writes identifier, description, name or the two timestamps, so these
     * getters always give empty text or 0. A generated message returns whatever was set or parsed.
     */
    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }
}
