/*
 * Enumerates shop types; the single constant carries id 1.
 */
package app.constant;

/**
 * ショップタイプ。
 */
public enum ShopType {
    MUJI_SHOP(1);

    public final Integer id;

    ShopType(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
