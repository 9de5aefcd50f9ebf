package game.habits;

import engine.geometry.Polygon;

/**
 * Класс статического объекта
 * <p>
 * Примечание: по сути является настроенным поведением динамического класса,
 * имеет бесконечную массу.
 */
public class StaticHabit extends DynamicHabit {

    /**
     * @param bounds
     *            границы поверхности касания - фигура, которая будет являться
     *            телом объекта
     */
    public StaticHabit(Polygon bounds) {
        // Infinite mass is what makes it static, since any finite impulse / mass is 0.
        super(bounds, Double.POSITIVE_INFINITY);
    }

}
