/* Stand-in for Pixelmon's Species: a species and its forms, the first being the default. */
package com.pixelmonmod.pixelmon.api.pokemon.species;

public class Species {
    private final String name;
    private final Stats[] forms;

    public Species(String name, Stats... forms) { this.name = name; this.forms = forms; }

    public String getName() { return name; }

    public Stats getDefaultForm() { return forms[0]; }

    public Stats getForm(String name) {
        for (Stats form : forms) if (form.getName().equals(name)) return form;
        return null;
    }
}
