// Stand-in: kotlin.jvm.internal.Reflection under its minified name l5.p_2.
package l5;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;
import kotlin.reflect.KFunction;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KVisibility;

public final class p_2 {
    /** = getOrCreateKotlinClass, seen under the minified KClass type r5.b_2 */
    public static r5.b_2 a(Class javaClass) {
        // Returns a new ClassRef wrapped around the library's KClass, not that KClass itself. So a
        // check of the result's class sees ClassRef, not kotlin's own class reference type.
        return new ClassRef(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass));
    }

    /** The real KClass under the type r5.b_2; every member is handed on to it. */
    private static final class ClassRef implements r5.b_2<Object>, ClassBasedDeclarationContainer {
        private final KClass<Object> k;

        ClassRef(KClass k) {
            this.k = k;
        }

        @Override public Class<?> getJClass() { return ((ClassBasedDeclarationContainer) k).getJClass(); }
        @Override public String getSimpleName() { return k.getSimpleName(); }
        @Override public String getQualifiedName() { return k.getQualifiedName(); }
        @Override public Collection<KCallable<?>> getMembers() { return k.getMembers(); }
        @Override public Collection<KFunction<Object>> getConstructors() { return k.getConstructors(); }
        @Override public Collection<KClass<?>> getNestedClasses() { return k.getNestedClasses(); }
        @Override public Object getObjectInstance() { return k.getObjectInstance(); }
        @Override public boolean isInstance(Object value) { return k.isInstance(value); }
        @Override public List<KTypeParameter> getTypeParameters() { return k.getTypeParameters(); }
        @Override public List<KType> getSupertypes() { return k.getSupertypes(); }
        @Override public List<KClass<?>> getSealedSubclasses() { return k.getSealedSubclasses(); }
        @Override public KVisibility getVisibility() { return k.getVisibility(); }
        @Override public boolean isFinal() { return k.isFinal(); }
        @Override public boolean isOpen() { return k.isOpen(); }
        @Override public boolean isAbstract() { return k.isAbstract(); }
        @Override public boolean isSealed() { return k.isSealed(); }
        @Override public boolean isData() { return k.isData(); }
        @Override public boolean isInner() { return k.isInner(); }
        @Override public boolean isCompanion() { return k.isCompanion(); }
        @Override public boolean isFun() { return k.isFun(); }
        @Override public boolean isValue() { return k.isValue(); }
        @Override public List<java.lang.annotation.Annotation> getAnnotations() { return k.getAnnotations(); }
        /**
         * Another ClassRef is unwrapped first, so two wrappers of one class are equal.
         */
        @Override public boolean equals(Object other) { return k.equals(other instanceof ClassRef ? ((ClassRef) other).k : other); }
        @Override public int hashCode() { return k.hashCode(); }
        @Override public String toString() { return k.toString(); }
    }
}
