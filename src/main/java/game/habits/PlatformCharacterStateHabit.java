package game.habits;

import engine.hierarchy.DefaultHabit;

/**
 * Пример привычки хранящей состояние платформенного персонажа
 * <p>
 * Хранит вспомогательные состояния платформенного персонажа, такие как: 
 * куда смотрит, что делает, в каком положении находится и т.п. 
 */

public final class PlatformCharacterStateHabit extends DefaultHabit {
    
    /** Как смотрит персонаж? */
    public enum FacingDirection {
        LEFT, RIGHT
    }
    
    /** Как двигается персонаж? */
    public enum HorizontalState {
        STAND, SKID, WALK, RUN
    }
    
    /** Как перемещается вверх-вниз? */    
    public enum VerticalState {
        LAND, JUMP, FALL
    }
    
    /** Каково дополнительное состояние персонажа? */    
    public enum OtherState {
        NONE, ATTACK, HURT, DEAD
    }
    
    /** Как смотрит по вертикали? */
    public enum VerticalFacingDirection {
        UP, DOWN
    }

    /**
     * The defaults match the "-stand-right" animation set in onAdd.
     */
    private FacingDirection facingDirection = FacingDirection.RIGHT;
    /**
     * Starting DOWN makes jump() give FALL until W has been pressed.
     */
    private VerticalFacingDirection verticalFacingDirection = VerticalFacingDirection.DOWN;
    private HorizontalState horizontalState = HorizontalState.STAND;
    private VerticalState verticalState = VerticalState.LAND; 
    private OtherState otherState = OtherState.NONE;
    
    private DynamicHabit dynamic;
    
    /**
     * @param dynamic привычка с телом персонажа, по скорости которого
     *          определяется торможение
     */
    public PlatformCharacterStateHabit(DynamicHabit dynamic) {
        this.dynamic = dynamic;
    }
    
    /** Куда смотрит персонаж? */
    public FacingDirection getFacingDirection() {
        return this.facingDirection;
    }
    
    /** Каково его горизонтальное состояние? */   
    public HorizontalState getHorizontalState() {
        return this.horizontalState;
    }

    /** Каково его вертикальное состояние? */
    public VerticalState getVerticalState() {
        return this.verticalState;
    }
    
    /** Каково его дополнительное состояние? */
    public OtherState getOtherState() {
        return this.otherState;
    }
    
    /** Хочется, чтобы смотрел в указанную сторону. */
    public void face(FacingDirection direction) {
        this.facingDirection = direction;
    }

    /** Хочется, чтобы смотрел в указанную вертикальную сторону. */
    public void face(VerticalFacingDirection direction) {
        this.verticalFacingDirection = direction;
    }
    
    /** Хочется, чтоб шёл, попивая чай. */
    public void walk() {
        this.horizontalState = HorizontalState.WALK;
    }
    
    /** Хочется, чтоб бежал, как угорелый. */
    public void run() {
        this.horizontalState = HorizontalState.RUN;
    }
    
    /** Хочется, чтоб стоял; пока движется, тормозит. */
    public void stop() {
        // The comparison is exact. The skid code sets x to exactly 0 when braking ends, which
        // turns SKID into STAND.
        if (this.dynamic.getVelocity().getX() != 0) {
            this.horizontalState = HorizontalState.SKID;
        } else {
            this.horizontalState = HorizontalState.STAND;
        }
    }
    
    /** Хочется, чтоб прыгал вверх или спрыгивал вниз, смотря куда смотрит. */
    public void jump() {
        // There is no ground check here. Ground contact is handled by the movement habit.
        if (this.verticalFacingDirection == VerticalFacingDirection.UP) {
            this.verticalState = VerticalState.JUMP;
        } else {
            this.verticalState = VerticalState.FALL;
        }
    }
    
    /** Хочется, чтоб упал. */
    public void fall() {
        this.verticalState = VerticalState.FALL;
    }

    /** Хочется, чтоб приземлился. */
    public void stopJump() {
        this.verticalState = VerticalState.LAND;
    }

    /** Хочется, чтоб атаковал. */
    public void attack() {
        // ATTACK, HURT and DEAD last only until otherHandled(), which the animation habit calls
        // after every move.
        this.otherState = OtherState.ATTACK;
    }
    
    /** Хочется, чтоб получил урон. */
    public void hurt() {
        this.otherState = OtherState.HURT;
    }
    
    /** Хочется, чтоб помер. */
    public void dead() {
        this.otherState = OtherState.DEAD;
    }

    /** Дополнительное состояние обработано. */
    public void otherHandled() {
        this.otherState = OtherState.NONE;
    }
}
