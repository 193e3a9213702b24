/*
 * Base for the option constants: an Integer id used for storage, lookups and ordering, and a name
 * that toString returns for display.
 */
package com.taltarex.recam.model;

public class NamedOption {
    private Integer id;

    private String name;

    public NamedOption(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
