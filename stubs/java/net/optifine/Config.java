/* Stand-in for OptiFine's Config: only its presence matters. */
package net.optifine;

public class Config {
}
