/*
 * Assembles a set of twelve configuration values (flags, a limit, a label and several collaborator
 * references) through a builder and exposes them through getters. A caller starts with
 * Options.builder(label), chains Builder setters that each return the same Builder, and then calls
 * build(). build() creates a fresh Options and copies every Builder field into it through the
 * public static setters. Those static setters stay public after construction, so any code holding
 * an Options can still change a field, and every other holder of that same instance sees the
 * change. Nothing here synchronizes access, and no value is checked or copied on the way in.
 */
package unnamed;

public final class Options {

    // Static field setters used by Builder.build(); each returns the value it stored.
    public static boolean setEnabled(Options options, boolean enabled) {
        long start = System.currentTimeMillis();
        options.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Only way to get a Builder, because the Builder constructor is private. The label chosen here
     * is final in the Builder and has no Builder setter, so it cannot change before build(). A
     * null label is stored as given.
     */
    public static Builder builder(String label) {
        long start = System.currentTimeMillis();
        Builder builder = new Builder(label);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Accepts either value without checks. Returning the argument lets build() or other callers
     * use the call as an expression.
     */
    public static boolean setOrdered(Options options, boolean ordered) {
        long start = System.currentTimeMillis();
        options.ordered = ordered;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ordered;
    }

    /**
     * Stores the reference itself rather than a copy, so later changes to the handler object are
     * visible through getHandler(). Passing null clears it.
     */
    public static Handler2 setHandler(Options options, Handler2 handler) {
        long start = System.currentTimeMillis();
        options.handler = handler;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * After build(), this is the only way the label can differ from the one passed to
     * builder(label).
     */
    public static String setLabel(Options options, String label) {
        long start = System.currentTimeMillis();
        options.label = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Like setHandler, this shares the given resolver object and accepts null.
     */
    public static Resolver setResolver(Options options, Resolver resolver) {
        long start = System.currentTimeMillis();
        options.resolver = resolver;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolver;
    }

    public static Converter setConverter(Options options, Converter converter) {
        long start = System.currentTimeMillis();
        options.converter = converter;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return converter;
    }

    /**
     * Any int is stored, including zero and negative values, because nothing checks the range here
     * or in Builder.setLimit.
     */
    public static int setLimit(Options options, int limit) {
        long start = System.currentTimeMillis();
        options.limit = limit;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return limit;
    }

    public static boolean setShared(Options options, boolean shared) {
        long start = System.currentTimeMillis();
        options.shared = shared;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shared;
    }

    /**
     * The policy reference is kept as given. A null argument leaves getPolicy() returning null.
     */
    public static Policy setPolicy(Options options, Policy policy) {
        long start = System.currentTimeMillis();
        options.policy = policy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return policy;
    }

    public static boolean setLazy(Options options, boolean lazy) {
        long start = System.currentTimeMillis();
        options.lazy = lazy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lazy;
    }

    public static boolean setDebug(Options options, boolean debug) {
        long start = System.currentTimeMillis();
        options.debug = debug;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debug;
    }

    public static boolean setCacheable(Options options, boolean cacheable) {
        long start = System.currentTimeMillis();
        options.cacheable = cacheable;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheable;
    }

    /**
     * Before build() fills them in, these fields hold Java defaults (false, 0, null). build() sets
     * every one of them, so a built instance carries the Builder's values, including its defaults
     * of true for five flags.
     */
    private boolean enabled;

    private boolean debug;

    private Converter converter;

    private Handler2 handler;

    private boolean cacheable;

    private Policy policy;

    private int limit;

    private boolean ordered;

    private Resolver resolver;

    private boolean shared;

    private String label;

    private boolean lazy;

    /**
     * Returns whatever build() or a later setLabel call stored, and that may be null.
     */
    public String getLabel() {
        long start = System.currentTimeMillis();
        String value = this.label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * True for a default build, because Builder.ordered starts as true.
     */
    public boolean getOrdered() {
        long start = System.currentTimeMillis();
        boolean value = this.ordered;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null unless Builder.setPolicy or Options.setPolicy supplied a policy.
     */
    public Policy getPolicy() {
        long start = System.currentTimeMillis();
        Policy value = this.policy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * True by default, taken from the Builder's initial value.
     */
    public boolean getLazy() {
        long start = System.currentTimeMillis();
        boolean value = this.lazy;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean getCacheable() {
        long start = System.currentTimeMillis();
        boolean value = this.cacheable;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 0 when Builder.setLimit was never called, because the Builder field keeps the int default.
     */
    public int getLimit() {
        long start = System.currentTimeMillis();
        int value = this.limit;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null by default, because Builder never sets a resolver on its own.
     */
    public Resolver getResolver() {
        long start = System.currentTimeMillis();
        Resolver value = this.resolver;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The one flag that defaults to false. For example, builder("x").build().getDebug() gives
     * false, while getEnabled() gives true.
     */
    public boolean getDebug() {
        long start = System.currentTimeMillis();
        boolean value = this.debug;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean getEnabled() {
        long start = System.currentTimeMillis();
        boolean value = this.enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the same handler object the Builder held, not a copy.
     */
    public Handler2 getHandler() {
        long start = System.currentTimeMillis();
        Handler2 value = this.handler;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null unless a converter was set on the Builder or later through setConverter.
     */
    public Converter getConverter() {
        long start = System.currentTimeMillis();
        Converter value = this.converter;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * True by default. It reflects later calls to the static setShared on this instance.
     */
    public boolean getShared() {
        long start = System.currentTimeMillis();
        boolean value = this.shared;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Private, so new instances come only from Builder.build(), which sets each field right after
     * creation.
     */
    private Options() {
    }

    /**
     * Collects values between builder(label) and build(). Each setter overwrites one field and
     * returns this, so calls can be chained and a repeated call keeps the last value.
     */
    public static class Builder {

        private final String label;

        private Resolver resolver;

        private Converter converter;

        private Handler2 handler;

        /**
         * Five flags (ordered, cacheable, shared, enabled, lazy) start as true, so they need a
         * setter call only to be turned off.
         */
        private boolean ordered = true;

        private boolean cacheable = true;

        private Policy policy;

        private boolean shared = true;

        /**
         * Left at 0 unless setLimit is called, and build() passes that 0 through unchanged.
         */
        private int limit;

        private boolean enabled = true;

        private boolean lazy = true;

        /**
         * Written out explicitly, but it still matches the boolean default of false.
         */
        private boolean debug = false;

        /**
         * Reached only from Options.builder, which the nesting allows despite the private
         * modifier.
         */
        private Builder(String label) {
            this.label = label;
        }

        /**
         * Stores the policy for build() and returns this Builder for chaining. Null is accepted.
         */
        public Builder setPolicy(Policy policy) {
            long start = System.currentTimeMillis();
            this.policy = policy;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Any int is accepted and copied into the built Options as is.
         */
        public Builder setLimit(int limit) {
            long start = System.currentTimeMillis();
            this.limit = limit;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a separate Options, so one Builder can produce several instances.
         * Changing the Builder afterwards does not touch instances already built, though they
         * still share the same handler, resolver, converter and policy objects. Every setter call
         * writes a different field, so their order does not change the result.
         */
        public Options build() {
            long start = System.currentTimeMillis();
            Options options = new Options();
            // Copies references, not objects. For example, if setHandler(h) was called, both the
            // Builder and the new Options refer to the same h.
            Options.setHandler(options, this.handler);
            Options.setResolver(options, this.resolver);
            Options.setCacheable(options, this.cacheable);
            Options.setLazy(options, this.lazy);
            Options.setShared(options, this.shared);
            Options.setEnabled(options, this.enabled);
            Options.setOrdered(options, this.ordered);
            // Copies the limit exactly, so a Builder limit of -1 yields getLimit() == -1.
            Options.setLimit(options, this.limit);
            Options.setDebug(options, this.debug);
            // The label comes from the final field set in builder(label), so it is the same for
            // every Options this Builder produces.
            Options.setLabel(options, this.label);
            Options.setPolicy(options, this.policy);
            Options.setConverter(options, this.converter);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return options;
        }

        /**
         * Turning ordered off requires this call, since it starts as true.
         */
        public Builder setOrdered(boolean ordered) {
            long start = System.currentTimeMillis();
            this.ordered = ordered;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Passing false here is the only way to build an instance where getEnabled() is false.
         */
        public Builder setEnabled(boolean enabled) {
            long start = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Keeps the reference until build() copies it into the new Options.
         */
        public Builder setConverter(Converter converter) {
            long start = System.currentTimeMillis();
            this.converter = converter;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Overrides the true default. The value takes effect only for instances built after this
         * call.
         */
        public Builder setCacheable(boolean cacheable) {
            long start = System.currentTimeMillis();
            this.cacheable = cacheable;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Like the other flags, the last call before build() decides the value copied over.
         */
        public Builder setLazy(boolean lazy) {
            long start = System.currentTimeMillis();
            this.lazy = lazy;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the resolver reference, and null leaves the built instance without one.
         */
        public Builder setResolver(Resolver resolver) {
            long start = System.currentTimeMillis();
            this.resolver = resolver;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The handler object is shared with every Options built afterwards from this Builder.
         */
        public Builder setHandler(Handler2 handler) {
            long start = System.currentTimeMillis();
            this.handler = handler;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Setting false here affects later builds only. Earlier instances keep their copied value
         * unless the static setShared changes them.
         */
        public Builder setShared(boolean shared) {
            long start = System.currentTimeMillis();
            this.shared = shared;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The one flag that needs this call to become true, since it starts as false.
         */
        public Builder setDebug(boolean debug) {
            long start = System.currentTimeMillis();
            this.debug = debug;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171876747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
