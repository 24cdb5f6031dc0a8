// Stand-in for the maker's recyclerviewpreferences library (the older settings library): maps the entries of a list setting to stored ids.
package com.michaelflisar.recyclerviewpreferences.interfaces;

import java.util.List;

public interface ISettingsSpinnerEnumHelper {

    /** stored id -> list position */
    int getIndex(int id);

    /** list position -> stored id */
    int getId(int index);

    List<String> getTexts();
}
