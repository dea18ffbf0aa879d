/*
 * Declares p_2, one function type that is at once a Function0, an ItemCallback, the InvokableN
 * types for N from 5 to 22, several other functional interfaces over Object, and
 * kotlin.reflect.c_2. Its nested class a_2 holds static forwarders named a to w. They take a p_2
 * and 0 to 22 arguments and pass them, in the order given, to that instance's call(...). No state
 * is kept anywhere: each forwarder is one delegating call, so the result, nulls included, and any
 * exception come straight from call(...) on the instance supplied.
 */
package kotlin.reflect.jvm.internal;

import functions.ComposableFunction3;
import functions.CompositeKeyHashSetter;
import functions.Invokable10;
import functions.Invokable11;
import functions.Invokable12;
import functions.Invokable13;
import functions.Invokable14;
import functions.Invokable15;
import functions.Invokable16;
import functions.Invokable17;
import functions.Invokable18;
import functions.Invokable19;
import functions.Invokable20;
import functions.Invokable21;
import functions.Invokable22;
import functions.Invokable5;
import functions.Invokable6;
import functions.Invokable7;
import functions.Invokable8;
import functions.Invokable9;
import functions.ItemCallback;
import kotlin.jvm.functions.Function0;

/**
 * Every type argument is Object, so the compiler checks nothing about argument or result types,
 * and each InvokableN supertype receives N+1 of them. call(...), which every forwarder in a_2
 * uses, is not declared in this body, so an implementation gets it through one of these
 * supertypes.
 */
public interface p_2 extends Function0<Object>, ItemCallback<Object, Object>, Invokable10<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable11<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable12<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable13<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable14<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable15<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable16<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable17<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable18<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable19<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, CompositeKeyHashSetter<Object, Object, Object>, Invokable20<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable21<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable22<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, ComposableFunction3<Object, Object, Object, Object>, ItemModelFactory<Object, Object, Object, Object, Object>, Invokable5<Object, Object, Object, Object, Object, Object>, Invokable6<Object, Object, Object, Object, Object, Object, Object>, Invokable7<Object, Object, Object, Object, Object, Object, Object, Object>, Invokable8<Object, Object, Object, Object, Object, Object, Object, Object, Object>, Invokable9<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>, kotlin.reflect.c_2<Object> {
    // Forwarders that route each arity to the vararg call(...)
    public final class a_2 {

        /**
         * Zero-argument form. The letter a maps to arity 0 and each later letter adds one
         * argument, so w ends at 22. The receiver is dereferenced at once, so a null receiver
         * throws NullPointerException even though nothing checks for it.
         */
        @annotations.Nullable2
        public static Object a(@annotations.NonNull2 final p_2 divertCallableWith0) {
            return divertCallableWith0.call();
        }

        /**
         * One-argument form. o is declared Object rather than Object[], so a varargs call(...)
         * gets it as a single element even when it is null or itself an array, and never receives
         * it as the whole argument array.
         */
        @annotations.Nullable2
        public static Object b(@annotations.NonNull2 final p_2 divertCallableWith1, @annotations.Nullable2 final Object o) {
            return divertCallableWith1.call(o);
        }

        /**
         * Two arguments, forwarded in order: c(f, x, y) runs f.call(x, y). Swapping o and o2 would
         * silently swap the callee's inputs, because every type is Object and nothing would fail
         * to compile.
         */
        @annotations.Nullable2
        public static Object c(@annotations.NonNull2 final p_2 divertCallableWith2, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2) {
            return divertCallableWith2.call(o, o2);
        }

        /**
         * Three arguments. No conversion happens here, so primitive values reach call(...) already
         * boxed by the caller's compiler, because each parameter is Object.
         */
        @annotations.Nullable2
        public static Object d(@annotations.NonNull2 final p_2 divertCallableWith3, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3) {
            return divertCallableWith3.call(o, o2, o3);
        }

        /**
         * Four arguments. The result is returned as is, including null, which the Nullable2 return
         * annotation permits.
         */
        @annotations.Nullable2
        public static Object e(@annotations.NonNull2 final p_2 divertCallableWith4, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4) {
            return divertCallableWith4.call(o, o2, o3, o4);
        }

        /**
         * f is the sixth letter, so it takes five arguments: f(g, 1, 2, 3, 4, 5) becomes g.call(1,
         * 2, 3, 4, 5), with the ints boxed to Integer on the way in.
         */
        @annotations.Nullable2
        public static Object f(@annotations.NonNull2 final p_2 divertCallableWith5, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5) {
            return divertCallableWith5.call(o, o2, o3, o4, o5);
        }

        /**
         * Six arguments. Nothing is caught here, so any exception raised inside call(...) reaches
         * the caller unchanged.
         */
        @annotations.Nullable2
        public static Object g(@annotations.NonNull2 final p_2 divertCallableWith6, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6) {
            return divertCallableWith6.call(o, o2, o3, o4, o5, o6);
        }

        /**
         * Seven arguments. A further arity would need a new method after w with one more
         * parameter, keeping one letter per argument count.
         */
        @annotations.Nullable2
        public static Object h(@annotations.NonNull2 final p_2 divertCallableWith7, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7) {
            return divertCallableWith7.call(o, o2, o3, o4, o5, o6, o7);
        }

        /**
         * Eight arguments. The receiver is annotated NonNull2, but each argument is Nullable2, so
         * null values are passed along like any other.
         */
        @annotations.Nullable2
        public static Object i(@annotations.NonNull2 final p_2 divertCallableWith8, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8) {
            return divertCallableWith8.call(o, o2, o3, o4, o5, o6, o7, o8);
        }

        /**
         * Nine arguments: j is the tenth letter, and 10 minus 1 gives the count.
         */
        @annotations.Nullable2
        public static Object j(@annotations.NonNull2 final p_2 divertCallableWith9, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9) {
            return divertCallableWith9.call(o, o2, o3, o4, o5, o6, o7, o8, o9);
        }

        /**
         * Ten arguments. For k(f, a1, ..., a10) the callee sees a1 first and a10 last, the same
         * order as the parameter list.
         */
        @annotations.Nullable2
        public static Object k(@annotations.NonNull2 final p_2 divertCallableWith10, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10) {
            return divertCallableWith10.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10);
        }

        /**
         * Eleven arguments, relayed in a single call with no intermediate copy made in this
         * method.
         */
        @annotations.Nullable2
        public static Object l(@annotations.NonNull2 final p_2 divertCallableWith11, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11) {
            return divertCallableWith11.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11);
        }

        /**
         * Twelve arguments. Like its neighbours, it adds nothing but the fixed-arity signature
         * around call(...).
         */
        @annotations.Nullable2
        public static Object m(@annotations.NonNull2 final p_2 divertCallableWith12, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12) {
            return divertCallableWith12.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12);
        }

        /**
         * Thirteen arguments: n is the fourteenth letter, and 14 minus 1 gives 13.
         */
        @annotations.Nullable2
        public static Object n(@annotations.NonNull2 final p_2 divertCallableWith13, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13) {
            return divertCallableWith13.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13);
        }

        /**
         * Fourteen arguments. The parameter named o is the first argument; the method's own name o
         * is unrelated to it.
         */
        @annotations.Nullable2
        public static Object o(@annotations.NonNull2 final p_2 divertCallableWith14, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14) {
            return divertCallableWith14.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14);
        }

        /**
         * Fifteen arguments. A null receiver fails on the dereference before any argument is read.
         */
        @annotations.Nullable2
        public static Object p(@annotations.NonNull2 final p_2 divertCallableWith15, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15) {
            return divertCallableWith15.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15);
        }

        /**
         * Sixteen arguments, forwarded positionally from o through o16.
         */
        @annotations.Nullable2
        public static Object q(@annotations.NonNull2 final p_2 divertCallableWith16, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16) {
            return divertCallableWith16.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16);
        }

        /**
         * Seventeen arguments. The result's type is only Object, so callers cast it themselves.
         */
        @annotations.Nullable2
        public static Object r(@annotations.NonNull2 final p_2 divertCallableWith17, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16, @annotations.Nullable2 final Object o17) {
            return divertCallableWith17.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16, o17);
        }

        /**
         * Eighteen arguments: s is the nineteenth letter, and 19 minus 1 gives 18.
         */
        @annotations.Nullable2
        public static Object s(@annotations.NonNull2 final p_2 divertCallableWith18, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16, @annotations.Nullable2 final Object o17, @annotations.Nullable2 final Object o18) {
            return divertCallableWith18.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16, o17, o18);
        }

        /**
         * Nineteen arguments, forwarded unchanged in order o through o19.
         */
        @annotations.Nullable2
        public static Object t(@annotations.NonNull2 final p_2 divertCallableWith19, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16, @annotations.Nullable2 final Object o17, @annotations.Nullable2 final Object o18, @annotations.Nullable2 final Object o19) {
            return divertCallableWith19.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16, o17, o18, o19);
        }

        /**
         * Twenty arguments. Exceptions and null results behave exactly as in the shorter forms.
         */
        @annotations.Nullable2
        public static Object u(@annotations.NonNull2 final p_2 divertCallableWith20, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16, @annotations.Nullable2 final Object o17, @annotations.Nullable2 final Object o18, @annotations.Nullable2 final Object o19, @annotations.Nullable2 final Object o20) {
            return divertCallableWith20.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16, o17, o18, o19, o20);
        }

        /**
         * Twenty-one arguments: v is the twenty-second letter, so the count is 21.
         */
        @annotations.Nullable2
        public static Object v(@annotations.NonNull2 final p_2 divertCallableWith21, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16, @annotations.Nullable2 final Object o17, @annotations.Nullable2 final Object o18, @annotations.Nullable2 final Object o19, @annotations.Nullable2 final Object o20, @annotations.Nullable2 final Object o21) {
            return divertCallableWith21.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16, o17, o18, o19, o20, o21);
        }

        /**
         * Twenty-two arguments, the largest arity here: w is the twenty-third letter, and 23 minus
         * 1 gives 22. A twenty-third argument has no forwarder in this class.
         */
        @annotations.Nullable2
        public static Object w(@annotations.NonNull2 final p_2 divertCallableWith22, @annotations.Nullable2 final Object o, @annotations.Nullable2 final Object o2, @annotations.Nullable2 final Object o3, @annotations.Nullable2 final Object o4, @annotations.Nullable2 final Object o5, @annotations.Nullable2 final Object o6, @annotations.Nullable2 final Object o7, @annotations.Nullable2 final Object o8, @annotations.Nullable2 final Object o9, @annotations.Nullable2 final Object o10, @annotations.Nullable2 final Object o11, @annotations.Nullable2 final Object o12, @annotations.Nullable2 final Object o13, @annotations.Nullable2 final Object o14, @annotations.Nullable2 final Object o15, @annotations.Nullable2 final Object o16, @annotations.Nullable2 final Object o17, @annotations.Nullable2 final Object o18, @annotations.Nullable2 final Object o19, @annotations.Nullable2 final Object o20, @annotations.Nullable2 final Object o21, @annotations.Nullable2 final Object o22) {
            return divertCallableWith22.call(o, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16, o17, o18, o19, o20, o21, o22);
        }
    }
}
