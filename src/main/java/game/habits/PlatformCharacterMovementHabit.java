/*
 * Moves the character's body, held by the dynamic habit, according to the shared state habit, and
 * keeps the animation image placed over that body. Before each move it pushes the body toward the
 * facing side and clamps the x speed to the run or walk limit, or brakes it to zero. It then
 * handles jumping while on the ground. While airborne it writes JUMP or FALL back into the state
 * from the sign of the y velocity. After each move it moves the image to a fixed offset from the
 * body polygon's top-left corner.
 */
package game.habits;

import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.HorizontalState;
import game.habits.PlatformCharacterStateHabit.VerticalState;

/**
 * Пример привычки, изменяющей положение платформенного персонажа
 * <p>
 * Изменяет скорость и положение комплекта привычек в зависимости 
 * от состояния, обрабатывает прыжок, смену положения, бег и ходьбу.
 */
public class PlatformCharacterMovementHabit extends DefaultHabit {
    
    /**
     * Speed limits are in the body's velocity units. Impulses go to applyImpulse, and the braking
     * code treats one impulse as a velocity change of impulse divided by mass.
     */
    private final static double MAX_RUN_SPEED = 3;
    private final static double MAX_WALK_SPEED = 1.5;
    private final static double RUN_IMPULSE = 10;
    private final static double WALK_IMPULSE = 10;
    private final static double JUMP_IMPULSE = 200;
    private final static double SKID_IMPULSE = 10;
    private final static int MAX_JUMP_SPEED = 5;
    private final static int MAX_FALL_SPEED = 5;
    
    PlatformCharacterStateHabit state;
    private DynamicHabit dynamic;
    private AnimationHabit animation;
    
    /**
     * @param state привычка, в которой отслеживается состояние персонажа 
     *          и устанавливаются флаги действий персонажа
     * @param dynamic привычка, с которой связано тело персонажа 
     * @param animation привычка, с которой связана анимация персонажа 
     *          выполняемая в {@link game.habits.PlatformCharacterAnimationHabit}
     * 
     */
    public PlatformCharacterMovementHabit(PlatformCharacterStateHabit state, 
            DynamicHabit dynamic, AnimationHabit animation) {
        this.state = state;
        this.dynamic = dynamic;
        this.animation = animation;
    }

    
    /**
     * Setting the position here aligns the image before the first onAfterMove.
     */
    @Override
    protected void onAdd() {
        // изображение смещено относительно тела персонажа
        this.animation.setPosition(
                this.dynamic.getPolygon().getMinX() - 14,
                this.dynamic.getPolygon().getMinY() - 4);
    }
     
    @Override
    protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        // The impulse is applied every step, and the clamp caps x speed at 3 either way however
        // long the key is held.
        if (this.state.getHorizontalState() == HorizontalState.RUN) {
            if (this.state.getFacingDirection() == FacingDirection.LEFT) {
                this.dynamic.applyImpulse(new Vector(-RUN_IMPULSE, 0));
            } else {
                this.dynamic.applyImpulse(new Vector(RUN_IMPULSE, 0));
            }
            if (this.dynamic.getVelocity().getX() > MAX_RUN_SPEED) {
                this.dynamic.getVelocity().setX(MAX_RUN_SPEED);
            } 
            if (this.dynamic.getVelocity().getX() < -MAX_RUN_SPEED) {
                this.dynamic.getVelocity().setX(-MAX_RUN_SPEED);
            }
        } else if (this.state.getHorizontalState() == HorizontalState.WALK) {
            if (this.state.getFacingDirection() == FacingDirection.LEFT) {
                this.dynamic.applyImpulse(new Vector(-WALK_IMPULSE, 0));
            } else {
                this.dynamic.applyImpulse(new Vector(WALK_IMPULSE, 0));
            }
            if (this.dynamic.getVelocity().getX() > MAX_WALK_SPEED) {
                this.dynamic.getVelocity().setX(MAX_WALK_SPEED);
            } 
            if (this.dynamic.getVelocity().getX() < -MAX_WALK_SPEED) {
                this.dynamic.getVelocity().setX(-MAX_WALK_SPEED);
            }
        } else {
            // Covers both STAND and SKID. Example with a mass of 5, where one impulse changes the
            // velocity by 2: at x = 3 an impulse leaves 1; then 1 − 2 < 0 and 1 + 2 > 0, so x is
            // set to exactly 0 instead of overshooting.
            double x = this.dynamic.getVelocity().getX();
            if (x - SKID_IMPULSE / this.dynamic.getMass() > 0) {
                this.dynamic.applyImpulse(new Vector(-SKID_IMPULSE, 0));
            } else if (x + SKID_IMPULSE / this.dynamic.getMass() < 0) {
                this.dynamic.applyImpulse(new Vector(SKID_IMPULSE, 0));
            } else {
                this.dynamic.getVelocity().setX(0);
            }
        }

        // Up is negative y. On the ground, a JUMP request adds an upward impulse and the y speed
        // is clamped to ±5. Any other state, including a FALL request from the input habit, is
        // reset to LAND.
        if (this.dynamic.onGround()) {
            if (this.state.getVerticalState() == VerticalState.JUMP) {
                this.dynamic.applyImpulse(new Vector(0, -JUMP_IMPULSE));
                if (this.dynamic.getVelocity().getY() > MAX_JUMP_SPEED) {
                    this.dynamic.getVelocity().setY(MAX_JUMP_SPEED);
                }
                if (this.dynamic.getVelocity().getY() < -MAX_JUMP_SPEED) {
                    this.dynamic.getVelocity().setY(-MAX_JUMP_SPEED);
                }
            } else {
                this.state.stopJump();
            }
        } else {
            // Rising calls jump(), which records JUMP only if the vertical facing is UP and
            // otherwise FALL. Level or descending motion records FALL.
            if (this.dynamic.getVelocity().getY() < 0) {
                this.state.jump();
            } else {
                this.state.fall();
            }
        }
    }
    
    @Override
    protected void onAfterMove() {
        // Repeats the offset from onAdd every step so the image follows the body after the physics
        // moved it.
        this.animation.setPosition(
                this.dynamic.getPolygon().getMinX() - 14,
                this.dynamic.getPolygon().getMinY() - 4);    
    }
}
