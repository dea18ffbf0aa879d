/*
 * Finds the ClassDescriptor for a Java class. Named source classes come straight from the cache.
 * Nested classes are looked up by simple name in their outer class, which is resolved recursively.
 * Other top-level classes are searched in the first package fragment of their package.
 */
package app.resolver

import app.reflect.lazy.ScopeResolver
import cache.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import structure.FunctionSource

class JavaClassResolver(
        val packageFragmentProvider: ScopeResolver, private val javaResolverCache: JavaResolverCache
) {

    fun resolveClass(javaClass: FunctionSource): ClassDescriptor? {

        val fqName = javaClass.fqName()
        if (fqName != null && javaClass.originKind() == LightClassOriginKind.SOURCE) {
            return javaResolverCache.classOf(fqName)
        }

        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            // Nested class: look it up in the scope of its resolved outer class
            val containerClass = resolveClass(outerClass)
            val innerClassesScope = containerClass?.Q()
            val classifier = innerClassesScope?.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER)
            // Any null step, or a classifier that is not a ClassDescriptor, gives null.
            return if (classifier is ClassDescriptor) classifier else null
        } else {
            // A top-level class with no fqName cannot be placed in any package.
            if (fqName == null) return null
            // Only the first fragment of the parent package is searched, so a class held in a
            // later fragment is not found.
            return packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull()?.findClassifierByJavaClass(javaClass)
        }
    }
}
