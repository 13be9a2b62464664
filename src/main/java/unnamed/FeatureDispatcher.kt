/*
 * Routes many unrelated callbacks through one class. Each override either ignores kind or switches
 * on it, so one constructor value fixes how an instance behaves. The cases cover parsing HTTP
 * responses into JSON, parsing a ChaCha20Poly1305 key serialization, picking executors or
 * registrars from a container, mapping payment errors and camera inputs, and turning on crash and
 * error reporting. The only state is kind, and any kind a method does not list falls to that
 * method's else branch.
 */
package unnamed

import android.util.Pair
import androidx.arch.core.util.Function
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.view.TapToFocusInfo
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.urbanairship.UAirship
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KClass
import nz.co.garlerex.android.movie.abc.feature.application.CreditCardScanActivity
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.BraintreePaymentOptionViewModel

/**
 * Implements several callback interfaces at once; [kind] selects which behaviour each callback has.
 */
class FeatureDispatcher(@JvmField val kind: Int) :
	eb2, Function<Any?, Any?>, u63, v60, ew0, ux4, h44, zw5, bw0, n02, en2, tl5, c12 {

	/**
	 * Returns the registrar's components list as it is.
	 */
	override fun a(registrar: ComponentRegistrar): List<Component<*>> {
		return registrar.components
	}

	override fun apply(first: Any?, second: Any?): Any {
		// Both arguments are cast to List, so any other argument type throws ClassCastException.
		return Pair(first as List<*>, second as List<*>)
	}

	@Throws(JsonException::class)
	override fun b(status: Int, headers: LinkedHashMap<String, String>?, body: String?): Any? {
		// Kinds 7 and 8 read channel_id only when oy5.a accepts the status and return null
		// otherwise. Kind 19 parses the body, and every other kind wraps the headers in ww1 and
		// ignores status and body.
		return when (kind) {
			7 -> {
				if (oy5.a(status)) {
					// A missing channel_id throws JsonException instead of returning null.
					val value = JsonValue.u(body).B().c("channel_id")
						?: throw JsonException("Missing required field: 'channel_id'")
					// Because type is always String::class, only the first branch runs and returns
					// value.l().
					val type: KClass<*> = String::class
					when (type) {
						String::class -> value.l()
						Boolean::class -> value.b(false) as String
						Long::class -> value.h(0L) as String
						ULong::class -> value.h(0L).toULong() as String
						Double::class -> value.c(0.0) as String
						Float::class -> value.d(0.0F) as String
						Integer::class -> value.e(0) as String
						UInt::class -> value.e(0).toUInt() as String
						u23::class -> value.q() as String
						x23::class -> value.s() as String
						JsonValue::class -> value as String
						else -> throw JsonException("Invalid type 'String' for field 'channel_id'")
					}
				} else {
					null
				}
			}
			// Kind 8 reads channel_id through j and D and has no missing-field message.
			8 -> if (oy5.a(status)) JsonValue.u(body).s().j("channel_id").D() else null
			// When oy5.a rejects the status, the body is not parsed and JsonValue.b is returned.
			19 -> if (!oy5.a(status)) JsonValue.b else JsonValue.u(body)
			else -> ww1(headers)
		}
	}

	@Throws(GeneralSecurityException::class)
	override fun c(serialization: jj4): i53 {
		val access = d55.a
		// The type URL must match exactly, and a mismatch throws IllegalArgumentException rather
		// than GeneralSecurityException.
		if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
			throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
		}
		try {
			val value = serialization.c
			// Parses the serialized bytes with the registry from wz1.b(); a protobuf parse failure
			// becomes the GeneralSecurityException below.
			val key = al0.H(wz1.b(), value)
			// A key with any version other than 0 is rejected.
			if (key.F() != 0) {
				throw GeneralSecurityException("Only version 0 keys are accepted")
			}
			// Combines il0.a of serialization.e, the key bytes wrapped by rg.l with the d55.a
			// access value, and serialization.f.
			return bl0.a(il0.a(serialization.e), rg.l(key.E().toByteArray(), access), serialization.f)
		} catch (e: InvalidProtocolBufferException) {
			// Only the message is kept, and the protobuf exception is not attached as the cause.
			throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
		}
	}

	override fun create(): Any {
		return le()
	}

	override fun e(exception: Exception) {
		CreditCardScanActivity.onScanFailure(exception)
	}

	override fun g(enabled: Boolean) {
		when (kind) {
			// Kind 28 registers three j02 instances, for crash, error and ANR reports, only when
			// enabled is true and com.facebook.k.c() holds.
			28 -> if (enabled && com.facebook.k.c()) {
				h12.a(j02(27), d12.CrashReport)
				h12.a(j02(28), d12.ErrorReport)
				h12.a(j02(29), d12.AnrReport)
			}
			else -> if (enabled && !t51.b(dj::class.java)) {
				try {
					val handler = cj()
					o12.e.add(handler)
					// The handler is added to o12.e before o12.d() runs.
					o12.d()
				} catch (e: Throwable) {
					t51.a(e, dj::class.java)
				}
			}
		}
	}

	/**
	 * Ignores the key and always returns null.
	 */
	override fun get(it: String): String? {
		return null
	}

	override fun i(container: d8): Any? {
		return when (kind) {
			16 -> {
				val set = container.e(gl4.a(ms::class.java))
				// Checks sf2.c again inside the class lock, so concurrent callers do not each
				// create their own sf2(0).
				var registrar = sf2.c
				if (registrar == null) {
					synchronized(sf2::class.java) {
						registrar = sf2.c
						if (registrar == null) {
							registrar = sf2(0)
							sf2.c = registrar
						}
					}
				}
				qh1(set, registrar)
			}
			// Kinds 23, 24 and 25 each return a different ExecutorsRegistrar executor, cast to
			// ScheduledExecutorService.
			23 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
			24 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
			25 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
			else -> {
				ExecutorsRegistrar.a
				e06.INSTANCE
			}
		}
	}

	override fun apply(input: Any?): Any? {
		return when (kind) {
			// Kinds 0 to 2 pass the Throwable to the matching recovery method.
			0 -> BraintreeKountServiceImpl.recoverFromError(input as Throwable)
			1 -> BraintreeKountServiceImpl.recoverFromFailure(input as Throwable)
			2 -> BraintreePaymentOptionViewModel.recoverFromError(input as Throwable)
			3 -> (input as TapToFocusInfo).focusState
			14 -> {
				val event = input as k61
				// Kind 14 serializes the event with m61.a.r and encodes the text as UTF-8 bytes.
				m61.a.r(event).toByteArray(Charset.forName("UTF-8"))
			}
			else -> DefaultSurfaceProcessor(input as DynamicRange)
		}
	}

	override fun get(): Any? {
		return when (kind) {
			// Kind 20 returns field s of UAirship.h(), and every other kind returns field j.
			20 -> UAirship.h().s
			else -> UAirship.h().j
		}
	}
}
