package net.fabricmc.api;

/** Stand-in for the Fabric loader's annotation that marks code for one side. */
public @interface Environment {
    EnvType value();
}
