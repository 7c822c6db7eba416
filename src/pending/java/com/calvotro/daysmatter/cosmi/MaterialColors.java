/*
 * Groups unrelated static helpers: L* to ARGB and channel to luminance color math, a
 * lifecycle-bound coroutine scope getter, an inclusive-range random int, and an animator-set
 * helper that pads a set to its longest child. The instance method supplies a settings value.
 * WHITE_POINT_D65 scales the XYZ ratios that lstarToArgb passes to ColorFactory. The color methods
 * keep no state of their own.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MaterialColors implements ValueSupplier2 {

    public static final float[][] HPE_MATRIX = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] XYZ_TO_LINEAR_RGB = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    /**
     * D65 reference white in XYZ, with Y normalised to 100.
     */
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] LINEAR_RGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };
    public static final SymbolMarker NO_OWNER = new SymbolMarker(1, "NO_OWNER");

    // Returns the scope cached on the lifecycle, creating and registering one on first use.
    public static final androidx.lifecycle.OooO getLifecycleScope(LifecycleProvider owner) {
        Checks.checkNotNull(owner, "<this>");
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        Checks.checkNotNull(lifecycle, "<this>");
        // Loops until a scope can be returned. A new scope is offered with compareAndSet; if
        // another thread publishes first, the inner loop exits and the outer loop returns that
        // thread's scope.
        while (true) {
            AtomicReference<Object> reference = lifecycle.OooO00o_4;
            androidx.lifecycle.OooO lifecycleScope = (androidx.lifecycle.OooO) reference.get();
            if (lifecycleScope != null) {
                return lifecycleScope;
            }
            SilentExceptionHandler coroutineArgs = new SilentExceptionHandler(null);
            CoroutineDispatcher dispatcher = CoroutineDefaults.DEFAULT_DISPATCHER;
            CoroutineScopeFactory scope = CoroutineScopeFactory.DefaultImpls.INSTANCE.plus(coroutineArgs, DispatcherObject.MAIN.getImmediate());
            lifecycleScope = new androidx.lifecycle.OooO(lifecycle, scope);
            do {
                if (reference.compareAndSet(null, lifecycleScope)) {
                    CoroutineDispatcher launchDispatcher = CoroutineDefaults.DEFAULT_DISPATCHER;
                    // Only the thread whose compareAndSet succeeds launches this job, so it starts
                    // once for each lifecycle.
                    CoroutineHelper.launch(lifecycleScope, DispatcherObject.MAIN.getImmediate(), new androidx.lifecycle.OooO0oo(lifecycleScope, null), 2);
                    return lifecycleScope;
                }
            } while (reference.get() == null);
        }
    }

    public static int lstarToArgb(float lstar) {
        // Below L* 1 the result is opaque black (0xFF000000) and above 99 it is opaque white
        // (0xFFFFFFFF).
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }

        // Inverse CIE L*: fy = (L* + 16) / 116, so L* 50 gives fy ≈ 0.5690 and a cubed Y ratio of
        // about 0.1842.
        float fy = (lstar + 16.0f) / 116.0f;
        // Above L* 8 the cube is used; at or below it, the linear segment L* / 903.2963 is used
        // instead.
        float y = lstar > 8.0f ? (fy * fy * fy) : (lstar / 903.2963f);
        float fyCubed = fy * fy * fy;
        int useCube;
        // 0.008856452 is the cube threshold. x and z follow the same rule and get the same ratio,
        // which gives a neutral grey.
        if (fyCubed > 0.008856452f) {
            useCube = 1;
        } else {
            useCube = 0;
        }

        float x = fyCubed;
        if (useCube == 0) {
            x = (116.0f * fy - 16.0f) / 903.2963f;
        }

        float z = fyCubed;
        if (useCube != 0) {
            z = fyCubed;
        } else {
            z = (116.0f * fy - 16.0f) / 903.2963f;
        }

        float[] whitePoint = WHITE_POINT_D65;
        // Scaling by the white point puts Y on a 0 to 100 scale, for example 18.42 for L* 50.
        return ColorFactory.xyzToArgb(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static float argbToLuminance(int argb) {
        // The whole int is divided by 255 and passed through the sRGB transfer curve, so a single
        // channel value works: 128 gives 0.502, then 0.2159, then 21.6.
        float normalized = (argb / 255.0f);
        float luminance;
        if (normalized <= 0.04045f) {
            luminance = normalized / 12.92f;
        } else {
            luminance = (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return luminance * 100.0f;
    }

    /**
     * Picks from the inclusive range first..last by shifting one end, so that nextInt(from,
     * until), with its exclusive end, never overflows.
     */
    public static final int nextIntInRange(ColorChannel range, Random2 random) {
        Checks.checkNotNull(random, "<this>");
        // An empty range has nothing to pick from, so it throws instead of returning a value.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int start = range.first;
        int endInclusive = range.last;
        int result;
        // For the common case 1..6 this becomes nextInt(1, 7).
        if (endInclusive < Integer.MAX_VALUE) {
            endInclusive++;
            result = random.nextInt(start, endInclusive);
        } else if (start > Integer.MIN_VALUE) {
            start--;
            result = random.nextInt(start, endInclusive) + 1;
        } else {
            // The range covers every int, so any int is a valid result.
            result = random.nextInt();
        }
        return result;
    }

    @Override
    public Object getValue() {
        // Reads the measurement setting again through DxProvider on every call rather than caching
        // it.
        return ((MeasurementSettings) DxProvider.INSTANCE.get()).getLongSetting27();
    }

    public static float midToneLuminance() {
        // Relative luminance of L* 50: ((50 + 16) / 116)^3 × 100 ≈ 18.42.
        return (float) Math.pow((16.0 + 50.0f) / 116.0, 3.0) * 100.0f;
    }

    public static void playTogetherWithMaxDuration(final AnimatorSet set, final ArrayList list) {
        // Finds the longest delay plus duration among the animators, for example 350 ms for a 300
        // ms child and a 100 ms child delayed by 250 ms.
        final int size = list.size();
        long maxDuration = 0L;
        for (int i = 0; i < size; i++) {
            final Animator animator = (Animator) list.get(i);
            final long startDelay = animator.getStartDelay();
            maxDuration = Math.max(maxDuration, animator.getDuration() + startDelay);
        }
        // A 0 to 0 animator changes nothing, but its duration makes the set run at least as long
        // as its longest child.
        final Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(maxDuration);
        // The caller's list is changed in place, with the filler inserted at index 0.
        list.add(0, animator);
        set.playTogether(list);
    }
}
