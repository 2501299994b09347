/*
 * Exposes both the plain and the baked override lists.
 */
package app.shared;

import java.util.List;

public interface OverrideHolder {

    public List getOverrides();

    public List getBakedOverrides();

}
