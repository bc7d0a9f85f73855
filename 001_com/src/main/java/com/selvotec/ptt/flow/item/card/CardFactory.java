/*
 * Maps card type strings to BaseCard subclasses and creates card instances by reflection.
 */
package com.selvotec.ptt.flow.item.card;

public class CardFactory {

    public static String SCHEME_TYPE_ONECASE = "OneAnswer";

    public enum CardType {

        TITLECOTNENTCARD("FlowCardTitleContent", TitleContentCard.class),
        LINECARD("FlowCardLine", LineCard.class),
        TITLELISTCARD("FlowCardTitleList", TitleListCard.class),
        ICONCONTENTCARD("FlowCardIconContent", IconContentCard.class),
        ATTACHMENTCARD("FlowCardTitleAttachment", AttachmentCard.class)
        ;

        private String type;
        private Class clazz;

        CardType(String type, Class clazz) {
            this.type = type;
            this.clazz = clazz;
        }

        /**
         * Scans the five types in declaration order and returns the first class whose type string
         * matches. Any unmatched string, including null, yields null.
         */
        public static Class getCardClass(String type) {
            for (CardType cardType : CardType.values())
                if (cardType.getType().equals(type))
                    return cardType.getClazz();
            return null;
        }

        public String getType() {
            return type;
        }

        public Class getClazz() {
            return clazz;
        }
    }

    /**
     * Resolves the class by its name and calls its no-argument constructor. A card class without
     * an accessible no-argument constructor causes InstantiationException or
     * IllegalAccessException.
     */
    public static <T extends BaseCard> T createCard(Class<T> cardType) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {

        return (T) Class.forName(cardType.getName()).newInstance();
    }

}
