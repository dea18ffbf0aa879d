/*
 * An interface that declares nothing beyond what it inherits from k0_2.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.k0_2;

public interface ExtendedDescriptor extends k0_2 {
}
