/* Stand-in for Pixelmon's Attack: a move by name. */
package com.pixelmonmod.pixelmon.battles.attacks;

public class Attack {
    public final String name;

    public Attack(String name) { this.name = name; }
}
