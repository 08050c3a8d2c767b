/*
 * Converts PLYEventProperties to and from a JSON object with snake_case keys, using Moshi. Reading
 * matches each key against a fixed name table and hands the value to one of the per-type adapters
 * held in fields. It also records, in two bitmasks, which properties that have defaults were
 * present. It then builds the object through the primary constructor when all of them appeared, or
 * else through a reflectively found constructor that takes the masks and fills in defaults for the
 * rest. That constructor is cached in a volatile field shared by all calls, and writing emits the
 * same forty keys in the same fixed order.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * One child adapter is held per distinct value type rather than per property, so several
 * properties share one adapter. The name table, the when branches, the mask bits, the reflective
 * parameter list and the argument order must all stay aligned with each other.
 */
@Suppress("UNREACHABLE_CODE", "RedundantSuppression")
class PLYEventPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PLYEventProperties>() {
  /**
   * The position of each name is the index that selectName returns: sdk_version is 0,
   * event_created_at_ms is 2 and paywall_request_duration_in_ms is 39. Indices 0 to 31 map to bits
   * of mask0, and indices 32 to 39 map to bits 0 to 7 of mask1, so reordering this list means
   * reordering the branches and masks below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sdk_version", "event_name",
      "event_created_at_ms", "event_created_at", "displayed_presentation", "placement_id",
      "audience_id", "user_id", "anonymous_user_id", "purchasable_plans", "deeplink_identifier",
      "source_identifier", "selected_plan", "previous_selected_plan", "selected_presentation",
      "previous_selected_presentation", "link_identifier", "carousels", "language", "device",
      "os_version", "type", "error_message", "cancellation_reason_id", "cancellation_reason",
      "plan", "selected_product", "plan_change_type", "running_subscriptions", "content_id",
      "session_duration", "session_count", "app_installed_at", "app_installed_at_ms",
      "screen_duration", "screen_displayed_at", "screen_displayed_at_ms", "ab_test_id",
      "ab_test_variant_id", "paywall_request_duration_in_ms")

  /**
   * This adapter serves sdkVersion, eventName, eventCreatedAt and osVersion. It can still return
   * null for a JSON null, and fromJson turns that into an error for these properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sdkVersion")

  /**
   * Used only for eventCreatedAtMs. It matches the primitive long that the reflective constructor
   * lookup below expects in third position.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "eventCreatedAtMs")

  /**
   * Shared by every optional string property, so a JSON null yields null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayedPresentation")

  /**
   * Converting each element is left to the adapter that Moshi resolves for the element type. An
   * absent list stays null unless the constructor default replaces it.
   */
  private val nullableListOfPLYEventPropertyPlanAdapter:
      JsonAdapter<List<PLYEventPropertyPlan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PLYEventPropertyPlan::class.java),
      emptySet(), "purchasablePlans")

  private val nullableListOfPLYEventPropertyCarouselAdapter:
      JsonAdapter<List<PLYEventPropertyCarousel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PLYEventPropertyCarousel::class.java), emptySet(), "carousels")

  private val nullableListOfPLYEventPropertySubscriptionAdapter:
      JsonAdapter<List<PLYEventPropertySubscription>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PLYEventPropertySubscription::class.java), emptySet(), "runningSubscriptions")

  /**
   * The boxed Long lets absent or null session and screen timings stay null. This is unlike
   * eventCreatedAtMs, which uses the primitive adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sessionDuration")

  /**
   * The boxed Integer adapter is used only for sessionCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sessionCount")

  /**
   * Stays null until the first fromJson call that needs defaults. Volatile makes a constructor
   * written by one thread visible to others. Two threads racing may each look it up, and the later
   * write replaces an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PLYEventProperties>? = null

  /**
   * The 40 is only the builder's starting capacity. The result reads
   * GeneratedJsonAdapter(PLYEventProperties).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PLYEventProperties").append(')') }

  /**
   * Reads one JSON object in a single pass into locals and mask bits, then picks one of two
   * construction paths. A JSON null for a required non-null property throws JsonDataException as
   * soon as it is read. An absent eventName throws only at construction time.
   */
  override fun fromJson(reader: JsonReader): PLYEventProperties {
    // A null local means the key has not been read yet, or, for nullable properties, that it was
    // read as JSON null.
    var sdkVersion: String? = null
    var eventName: String? = null
    // Starts at 0L rather than null because the defaults constructor takes a primitive long, and
    // reflection cannot pass null to a primitive parameter. When the key is absent, bit 2 of mask0
    // stays set, so the constructor ignores this 0 and uses the default.
    var eventCreatedAtMs: Long? = 0L
    var eventCreatedAt: String? = null
    var displayedPresentation: String? = null
    var placementId: String? = null
    var audienceId: String? = null
    var userId: String? = null
    var anonymousUserId: String? = null
    var purchasablePlans: List<PLYEventPropertyPlan>? = null
    var deeplinkIdentifier: String? = null
    var sourceIdentifier: String? = null
    var selectedPlan: String? = null
    var previousSelectedPlan: String? = null
    var selectedPresentation: String? = null
    var previousSelectedPresentation: String? = null
    var linkIdentifier: String? = null
    var carousels: List<PLYEventPropertyCarousel>? = null
    var language: String? = null
    var device: String? = null
    var osVersion: String? = null
    var type: String? = null
    var errorMessage: String? = null
    var cancellationReasonId: String? = null
    var cancellationReason: String? = null
    var plan: String? = null
    var selectedProduct: String? = null
    var planChangeType: String? = null
    var runningSubscriptions: List<PLYEventPropertySubscription>? = null
    var contentId: String? = null
    var sessionDuration: Long? = null
    var sessionCount: Int? = null
    var appInstalledAt: String? = null
    var appInstalledAtMs: Long? = null
    var screenDuration: Long? = null
    var screenDisplayedAt: String? = null
    var screenDisplayedAtMs: Long? = null
    var abTestId: String? = null
    var abTestVariantId: String? = null
    var paywallRequestDurationInMs: Long? = null
    // Both masks start with all 32 bits set, each set bit meaning "use the default". Reading
    // property n clears bit n of mask0, or bit n minus 32 of mask1. For example, placement_id at
    // index 5 ANDs mask0 with 0xffffffdf, clearing bit 5.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Comparing against the prepared options table spares the reader from building a name string
      // for each key that matches.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value as a whole, including nested objects or arrays, so the loop resumes
          // at the next key.
          reader.skipValue()
        }
        // A repeated key is read again and its later value wins. Its bit is already clear, so
        // clearing it again changes nothing.
        0 -> {
          sdkVersion = stringAdapter.fromJson(reader)
          if (sdkVersion == null) {
              throw Util.unexpectedNull("sdkVersion", "sdk_version", reader) }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // eventName clears no bit because it has no default, so bit 1 of mask0 stays set in every
        // case. This is why the fast-path check expects mask0 to be 0x00000002 rather than 0.
        1 -> {
          eventName = stringAdapter.fromJson(reader)
          if (eventName == null) {
              throw Util.unexpectedNull("eventName", "event_name", reader) }
        }
        2 -> {
          eventCreatedAtMs = longAdapter.fromJson(reader)
          if (eventCreatedAtMs == null) {
              throw Util.unexpectedNull("eventCreatedAtMs", "event_created_at_ms",
                  reader) }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          eventCreatedAt = stringAdapter.fromJson(reader)
          if (eventCreatedAt == null) {
              throw Util.unexpectedNull("eventCreatedAt", "event_created_at", reader) }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // Nullable properties start here. A JSON null is stored and still clears the bit, so an
        // explicit null overrides the constructor default, while an absent key keeps the default.
        4 -> {
          displayedPresentation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          placementId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          audienceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          anonymousUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          purchasablePlans = nullableListOfPLYEventPropertyPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          deeplinkIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          sourceIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          selectedPlan = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          previousSelectedPlan = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          selectedPresentation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          previousSelectedPresentation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          linkIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          carousels = nullableListOfPLYEventPropertyCarouselAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          device = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        // os_version is the only non-null property after index 3, and it rejects an explicit JSON
        // null the same way sdk_version does.
        20 -> {
          osVersion = stringAdapter.fromJson(reader)
          if (osVersion == null) {
              throw Util.unexpectedNull("osVersion", "os_version", reader) }
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          cancellationReasonId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          cancellationReason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          plan = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          selectedProduct = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          planChangeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          runningSubscriptions = nullableListOfPLYEventPropertySubscriptionAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          sessionDuration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        // Index 31 clears the sign bit, the last of mask0's 32 bits.
        31 -> {
          sessionCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        // Index 32 starts over at bit 0 of mask1, because one Int holds only 32 flags.
        32 -> {
          appInstalledAt = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          appInstalledAtMs = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          screenDuration = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          screenDisplayedAt = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          screenDisplayedAtMs = nullableLongAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          abTestId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          abTestVariantId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          paywallRequestDurationInMs = nullableLongAdapter.fromJson(reader)
          // Index 39 clears bit 7, the highest bit used in mask1. Bits 8 to 31 are never cleared,
          // which is why the fast path compares mask1 with 0xffffff00.
          mask1 = mask1 and 0xffffff7f.toInt()
        }
      }
    }
    // Consumes the closing brace and leaves the reader positioned after the object.
    reader.endObject()
    // Every property with a default was present: call the primary constructor directly.
    if (mask0 == 0x00000002 && mask1 == 0xffffff00.toInt()) {
    // mask0 equal to 0x00000002 means indices 0 and 2 through 31 were all read, and mask1 equal to
    // 0xffffff00 means indices 32 through 39 were read. Every non-null value was checked when it
    // was read, so the non-null assertions hold, and eventName is the only value still checked for
    // absence. For example, input lacking only "language" leaves bit 18 set, making mask0
    // 0x00040002, so this branch is skipped.
    return PLYEventProperties(
          sdkVersion = sdkVersion!! as kotlin.String,
          eventName = eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
          eventCreatedAtMs = eventCreatedAtMs!! as kotlin.Long,
          eventCreatedAt = eventCreatedAt!! as kotlin.String,
          displayedPresentation = displayedPresentation as kotlin.String?,
          placementId = placementId as kotlin.String?,
          audienceId = audienceId as kotlin.String?,
          userId = userId as kotlin.String?,
          anonymousUserId = anonymousUserId as kotlin.String?,
          purchasablePlans = purchasablePlans as kotlin.collections.List<io.fenteno.models.PLYEventPropertyPlan>?,
          deeplinkIdentifier = deeplinkIdentifier as kotlin.String?,
          sourceIdentifier = sourceIdentifier as kotlin.String?,
          selectedPlan = selectedPlan as kotlin.String?,
          previousSelectedPlan = previousSelectedPlan as kotlin.String?,
          selectedPresentation = selectedPresentation as kotlin.String?,
          previousSelectedPresentation = previousSelectedPresentation as kotlin.String?,
          linkIdentifier = linkIdentifier as kotlin.String?,
          carousels = carousels as kotlin.collections.List<io.fenteno.models.PLYEventPropertyCarousel>?,
          language = language as kotlin.String?,
          device = device as kotlin.String?,
          osVersion = osVersion!! as kotlin.String,
          type = type as kotlin.String?,
          errorMessage = errorMessage as kotlin.String?,
          cancellationReasonId = cancellationReasonId as kotlin.String?,
          cancellationReason = cancellationReason as kotlin.String?,
          plan = plan as kotlin.String?,
          selectedProduct = selectedProduct as kotlin.String?,
          planChangeType = planChangeType as kotlin.String?,
          runningSubscriptions = runningSubscriptions as kotlin.collections.List<io.fenteno.models.PLYEventPropertySubscription>?,
          contentId = contentId as kotlin.String?,
          sessionDuration = sessionDuration as kotlin.Long?,
          sessionCount = sessionCount as kotlin.Int?,
          appInstalledAt = appInstalledAt as kotlin.String?,
          appInstalledAtMs = appInstalledAtMs as kotlin.Long?,
          screenDuration = screenDuration as kotlin.Long?,
          screenDisplayedAt = screenDisplayedAt as kotlin.String?,
          screenDisplayedAtMs = screenDisplayedAtMs as kotlin.Long?,
          abTestId = abTestId as kotlin.String?,
          abTestVariantId = abTestVariantId as kotlin.String?,
          paywallRequestDurationInMs = paywallRequestDurationInMs as kotlin.Long?,
        )

    }

    // This slow path is reached when at least one property that has a default was absent. It uses
    // the constructor Kotlin emits for default arguments, which takes every property value plus
    // the masks.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<PLYEventProperties>? = constructorRef
    // The lookup happens only on first use, and constructorRef keeps the result for later calls.
    if (localConstructor == null) {
      // The forty property types must appear in declaration order, then two Int masks (one per 32
      // properties, rounded up), then the DefaultConstructorMarker type. Any mismatch with the
      // class's constructor makes getDeclaredConstructor throw NoSuchMethodException.
      localConstructor = PLYEventProperties::class.java.getDeclaredConstructor(String::class.java, 
          String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          Long::class.javaObjectType, String::class.java, String::class.java,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Published after the lookup finishes, so other threads see either null or a complete
      // constructor.
      this.constructorRef = localConstructor
    }
    // Arguments follow the same order as the parameter types. For each set mask bit, the
    // constructor discards the value passed, such as a null or the 0L placeholder, and uses the
    // default. eventName is checked here because it has no default, and the trailing null fills
    // the marker slot. Exceptions thrown inside the constructor reach the caller wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
        sdkVersion, eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
        eventCreatedAtMs, eventCreatedAt, displayedPresentation, placementId, audienceId, userId,
        anonymousUserId, purchasablePlans, deeplinkIdentifier, sourceIdentifier, selectedPlan,
        previousSelectedPlan, selectedPresentation, previousSelectedPresentation, linkIdentifier,
        carousels, language, device, osVersion, type, errorMessage, cancellationReasonId,
        cancellationReason, plan, selectedProduct, planChangeType, runningSubscriptions, contentId,
        sessionDuration, sessionCount, appInstalledAt, appInstalledAtMs, screenDuration,
        screenDisplayedAt, screenDisplayedAtMs, abTestId, abTestVariantId, paywallRequestDurationInMs,
        mask0, mask1, null)
  }

  /**
   * Writes every property on every call, using the same keys and order as the options table. It
   * only rejects a null top-level object; null property values pass through the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: PLYEventProperties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // When the writer has serializeNulls off, Moshi drops a key whose value is null, so optional
    // null properties may be missing from the output.
    writer.beginObject()
    writer.name("sdk_version")
    stringAdapter.toJson(writer, value.sdkVersion)
    writer.name("event_name")
    stringAdapter.toJson(writer, value.eventName)
    writer.name("event_created_at_ms")
    longAdapter.toJson(writer, value.eventCreatedAtMs)
    writer.name("event_created_at")
    stringAdapter.toJson(writer, value.eventCreatedAt)
    writer.name("displayed_presentation")
    nullableStringAdapter.toJson(writer, value.displayedPresentation)
    writer.name("placement_id")
    nullableStringAdapter.toJson(writer, value.placementId)
    writer.name("audience_id")
    nullableStringAdapter.toJson(writer, value.audienceId)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("anonymous_user_id")
    nullableStringAdapter.toJson(writer, value.anonymousUserId)
    writer.name("purchasable_plans")
    nullableListOfPLYEventPropertyPlanAdapter.toJson(writer, value.purchasablePlans)
    writer.name("deeplink_identifier")
    nullableStringAdapter.toJson(writer, value.deeplinkIdentifier)
    writer.name("source_identifier")
    nullableStringAdapter.toJson(writer, value.sourceIdentifier)
    writer.name("selected_plan")
    nullableStringAdapter.toJson(writer, value.selectedPlan)
    writer.name("previous_selected_plan")
    nullableStringAdapter.toJson(writer, value.previousSelectedPlan)
    writer.name("selected_presentation")
    nullableStringAdapter.toJson(writer, value.selectedPresentation)
    writer.name("previous_selected_presentation")
    nullableStringAdapter.toJson(writer, value.previousSelectedPresentation)
    writer.name("link_identifier")
    nullableStringAdapter.toJson(writer, value.linkIdentifier)
    writer.name("carousels")
    nullableListOfPLYEventPropertyCarouselAdapter.toJson(writer, value.carousels)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("device")
    nullableStringAdapter.toJson(writer, value.device)
    writer.name("os_version")
    // os_version goes through the non-null adapter, matching the non-null check in fromJson.
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("cancellation_reason_id")
    nullableStringAdapter.toJson(writer, value.cancellationReasonId)
    writer.name("cancellation_reason")
    nullableStringAdapter.toJson(writer, value.cancellationReason)
    writer.name("plan")
    nullableStringAdapter.toJson(writer, value.plan)
    writer.name("selected_product")
    nullableStringAdapter.toJson(writer, value.selectedProduct)
    writer.name("plan_change_type")
    nullableStringAdapter.toJson(writer, value.planChangeType)
    writer.name("running_subscriptions")
    nullableListOfPLYEventPropertySubscriptionAdapter.toJson(writer, value.runningSubscriptions)
    writer.name("content_id")
    nullableStringAdapter.toJson(writer, value.contentId)
    writer.name("session_duration")
    nullableLongAdapter.toJson(writer, value.sessionDuration)
    writer.name("session_count")
    nullableIntAdapter.toJson(writer, value.sessionCount)
    writer.name("app_installed_at")
    nullableStringAdapter.toJson(writer, value.appInstalledAt)
    writer.name("app_installed_at_ms")
    nullableLongAdapter.toJson(writer, value.appInstalledAtMs)
    writer.name("screen_duration")
    nullableLongAdapter.toJson(writer, value.screenDuration)
    writer.name("screen_displayed_at")
    nullableStringAdapter.toJson(writer, value.screenDisplayedAt)
    writer.name("screen_displayed_at_ms")
    nullableLongAdapter.toJson(writer, value.screenDisplayedAtMs)
    writer.name("ab_test_id")
    nullableStringAdapter.toJson(writer, value.abTestId)
    writer.name("ab_test_variant_id")
    nullableStringAdapter.toJson(writer, value.abTestVariantId)
    writer.name("paywall_request_duration_in_ms")
    nullableLongAdapter.toJson(writer, value.paywallRequestDurationInMs)
    // Output that contains every key takes the fast path when fromJson reads it back.
    writer.endObject()
  }
}
