/*
 * Converts PLYConfiguration to and from a JSON object of eleven snake_case keys. The init block
 * obtains one Moshi adapter per value type, and properties of the same type share an adapter, such
 * as the three update policies. fromJson reads keys in any order by index against options, rejects
 * JSON null for the two primitive numbers and clears one bit of mask0 per key seen. Once the
 * object closes, the mask chooses between the plain constructor and a reflectively cached defaults
 * constructor. toJson writes the eleven properties under the same keys in the order of options.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLYConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<PLYConfiguration>() {
    /**
     * Index order here is both the when-branch number in fromJson and the bit position in mask0;
     * for example, index 9, custom_properties, uses bit 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receipt_status_polling_frequency",
        "receipt_validation_timeout",
        "policy_downgrade",
        "policy_eqgrade",
        "policy_upgrade",
        "powered_by_fenteno_displayed",
        "promo_codes_enabled",
        "tracked_events",
        "request_limitation_threshold",
        "custom_properties",
        "placements_with_audience",
    )

    private val intAdapter: JsonAdapter<Int>

    private val longAdapter: JsonAdapter<Long>

    private val nullablePLYPlanUpdatePolicyAdapter: JsonAdapter<PLYPlanUpdatePolicy?>

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

    private val nullableDoubleAdapter: JsonAdapter<Double?>

    private val nullableListOfPLYConfigurationCustomPropertyAdapter:
            JsonAdapter<List<PLYConfigurationCustomProperty>?>

    @Volatile
    private var constructorRef: Constructor<PLYConfiguration>? = null

    init {
        // Int::class.java and Long::class.java are the primitive classes, unlike the
        // javaObjectType boxed classes requested for the nullable Boolean and Double adapters.
        this.intAdapter =
            moshi.adapter(Int::class.java, emptySet(), "receiptStatusPollingFrequency")

        this.longAdapter =
            moshi.adapter(Long::class.java, emptySet(), "receiptValidationTimeout")

        this.nullablePLYPlanUpdatePolicyAdapter =
            moshi.adapter(PLYPlanUpdatePolicy::class.java, emptySet(), "policyDowngrade")

        // The boxed Boolean class yields an adapter that reads JSON null as null; it is reused for
        // promoCodesEnabled.
        this.nullableBooleanAdapter =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayPoweredByFenteno")

        // One adapter serves both trackedEvents and placementsWithAudience, since both are
        // List<String>.
        this.nullableListOfStringAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    String::class.java,
                ),
                emptySet(),
                "trackedEvents",
            )

        // The boxed Double class likewise lets a JSON null come back as null.
        this.nullableDoubleAdapter =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "requestLimitationThreshold")

        this.nullableListOfPLYConfigurationCustomPropertyAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    PLYConfigurationCustomProperty::class.java,
                ),
                emptySet(),
                "customProperties",
            )
    }

    /**
     * Capacity 38 is 21 prefix characters, 16 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PLYConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): PLYConfiguration {
        // The two required numbers start at zero, not null, because the defaults path passes them
        // to primitive int and long constructor parameters, where reflection cannot unbox a null.
        // Their still-set mask bits make the constructor ignore these zeros.
        var receiptStatusPollingFrequency: Int? = 0
        var receiptValidationTimeout: Long? = 0L
        var policyDowngrade: PLYPlanUpdatePolicy? = null
        var policyEqgrade: PLYPlanUpdatePolicy? = null
        var policyUpgrade: PLYPlanUpdatePolicy? = null
        var displayPoweredByFenteno: Boolean? = null
        var promoCodesEnabled: Boolean? = null
        var trackedEvents: List<String>? = null
        var requestLimitationThreshold: Double? = null
        var customProperties: List<PLYConfigurationCustomProperty>? = null
        var placementsWithAudience: List<String>? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    receiptStatusPollingFrequency = this.intAdapter.fromJson(reader)
                    // A null result is turned into Util.unexpectedNull's error naming both the
                    // property and the JSON key, since the constructor takes a primitive int.
                    if (receiptStatusPollingFrequency == null) {
                        throw Util.unexpectedNull("receiptStatusPollingFrequency", "receipt_status_polling_frequency", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    receiptValidationTimeout = this.longAdapter.fromJson(reader)
                    if (receiptValidationTimeout == null) {
                        throw Util.unexpectedNull("receiptValidationTimeout", "receipt_validation_timeout", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    policyDowngrade = this.nullablePLYPlanUpdatePolicyAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    policyEqgrade = this.nullablePLYPlanUpdatePolicyAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    policyUpgrade = this.nullablePLYPlanUpdatePolicyAdapter.fromJson(reader)
                    // From bit 4 on, the masks are written in hex; each branch clears the bit
                    // equal to 1 shl its option index.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    displayPoweredByFenteno = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    promoCodesEnabled = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    trackedEvents = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    requestLimitationThreshold = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    customProperties = this.nullableListOfPLYConfigurationCustomPropertyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    placementsWithAudience = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values. A repeated known key simply
                    // overwrites the earlier value, because its bit is already clear.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2048 is -1 with the eleven low bits 0x7FF cleared, so this path needs every key
        // present. The !! assertions below hold because branches 0 and 1 throw on null.
        return if (mask0 == -2048) {
            PLYConfiguration(
                receiptStatusPollingFrequency = receiptStatusPollingFrequency!!,
                receiptValidationTimeout = receiptValidationTimeout!!,
                policyDowngrade = policyDowngrade,
                policyEqgrade = policyEqgrade,
                policyUpgrade = policyUpgrade,
                displayPoweredByFenteno = displayPoweredByFenteno,
                promoCodesEnabled = promoCodesEnabled,
                trackedEvents = trackedEvents,
                requestLimitationThreshold = requestLimitationThreshold,
                customProperties = customProperties,
                placementsWithAudience = placementsWithAudience,
            )
        } else {
            // Some properties were missing, so the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PLYConfiguration> = this.constructorRef ?:
            PLYConfiguration::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                PLYPlanUpdatePolicy::class.java, PLYPlanUpdatePolicy::class.java, PLYPlanUpdatePolicy::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                List::class.java,
                Double::class.javaObjectType,
                List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // The parameter types above must follow PLYConfiguration's constructor order, then the
            // Int mask and the marker. For example, JSON holding only
            // receipt_status_polling_frequency and promo_codes_enabled gives mask0 = -1 & ~1 &
            // ~0x40 = -66. The other nine parameters then take their defaults, and the values
            // passed for them are ignored.
            localConstructor.newInstance(
                receiptStatusPollingFrequency,
                receiptValidationTimeout,
                policyDowngrade,
                policyEqgrade,
                policyUpgrade,
                displayPoweredByFenteno,
                promoCodesEnabled,
                trackedEvents,
                requestLimitationThreshold,
                customProperties,
                placementsWithAudience,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PLYConfiguration?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties go through their nullable adapters. Whether such a key then appears with
        // null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("receipt_status_polling_frequency")
        this.intAdapter.toJson(writer, value_.receiptStatusPollingFrequency)
        writer.name("receipt_validation_timeout")
        this.longAdapter.toJson(writer, value_.receiptValidationTimeout)
        writer.name("policy_downgrade")
        this.nullablePLYPlanUpdatePolicyAdapter.toJson(writer, value_.policyDowngrade)
        writer.name("policy_eqgrade")
        this.nullablePLYPlanUpdatePolicyAdapter.toJson(writer, value_.policyEqgrade)
        writer.name("policy_upgrade")
        this.nullablePLYPlanUpdatePolicyAdapter.toJson(writer, value_.policyUpgrade)
        writer.name("powered_by_fenteno_displayed")
        this.nullableBooleanAdapter.toJson(writer, value_.displayPoweredByFenteno)
        writer.name("promo_codes_enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.promoCodesEnabled)
        writer.name("tracked_events")
        this.nullableListOfStringAdapter.toJson(writer, value_.trackedEvents)
        writer.name("request_limitation_threshold")
        this.nullableDoubleAdapter.toJson(writer, value_.requestLimitationThreshold)
        writer.name("custom_properties")
        this.nullableListOfPLYConfigurationCustomPropertyAdapter.toJson(writer, value_.customProperties)
        writer.name("placements_with_audience")
        this.nullableListOfStringAdapter.toJson(writer, value_.placementsWithAudience)
        writer.endObject()
    }
}
