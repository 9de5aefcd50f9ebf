/*
 * Turns keyboard input, before each move, into requests on the shared state habit: horizontal and
 * vertical facing, walk, run or stop, and jump or land. It also restarts the level when R is
 * released. For each pair of opposite keys the latest press decides the facing, and releasing one
 * key while the other is held switches back to the held one.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.VerticalFacingDirection;
import game.scenes.LevelScene;

/**
 * Пример привычки обрабатывающей ввод для платформенного персонажа
 * <p>
 * Установит направление взгляда, согласно нажатым кнопкам A, D, W и S. 
 * 
 * Управление:
 * 
 * A - движение влево
 * D - движение вправо
 * W - прыжок
 * S - спрыгивание
 * R - перезапуск уровня
 * Shift - ходьба вместо бега, пока удерживается
 * 
 */
public final class PlatformCharacterInputHabit extends DefaultHabit {
    /**
     * Fixed bindings: A and D steer, W and S choose jumping or dropping, and Shift selects
     * walking.
     */
    private final Keyboard.Key leftKey = Keyboard.Key.VK_A;
    private final Keyboard.Key rightKey = Keyboard.Key.VK_D;
    private final Keyboard.Key jumpKey = Keyboard.Key.VK_W;
    private final Keyboard.Key fallKey = Keyboard.Key.VK_S;
    private final Keyboard.Key walkKey = Keyboard.Key.VK_SHIFT;
    
    private PlatformCharacterStateHabit state;
    
    /**
     * @param state привычка, в которой отслеживается состояние персонажа 
     *          и устанавливаются флаги действий персонажа
     */
    public PlatformCharacterInputHabit(PlatformCharacterStateHabit state) {
        this.state = state;    
    }
    
    @Override
    public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        // If A and D are both pressed on the same step, the D check runs second and the character
        // faces right.
        if (keyboard.wasPressed(this.leftKey)) {
            this.state.face(FacingDirection.LEFT);
        }
        if (keyboard.wasPressed(this.rightKey)) {
            this.state.face(FacingDirection.RIGHT);
        }
        // Releasing one horizontal key while the other is still down turns the character toward
        // the held key.
        if (keyboard.wasReleased(this.leftKey) && keyboard.isDown(this.rightKey)) {
            this.state.face(FacingDirection.RIGHT);
        }
        if (keyboard.wasReleased(this.rightKey) && keyboard.isDown(this.leftKey)) {
            this.state.face(FacingDirection.LEFT);
        }
        
        // Vertical facing decides what jump() below records: JUMP when facing UP, FALL when facing
        // DOWN.
        if (keyboard.wasPressed(this.jumpKey)) {
            this.state.face(VerticalFacingDirection.UP);
        }
        if (keyboard.wasPressed(this.fallKey)) {
            this.state.face(VerticalFacingDirection.DOWN);
        }
        if (keyboard.wasReleased(this.jumpKey) && keyboard.isDown(this.fallKey)) {
            this.state.face(VerticalFacingDirection.DOWN);
        }
        if (keyboard.wasReleased(this.fallKey) && keyboard.isDown(this.jumpKey)) {
            this.state.face(VerticalFacingDirection.UP);
        }

        // With neither A nor D held, stop() gives SKID while the body still has x velocity and
        // STAND once it is zero. With either key held, Shift chooses WALK over RUN.
        if (!keyboard.isDown(this.leftKey) && !keyboard.isDown(this.rightKey)) {
            this.state.stop();
        } else {
            if (keyboard.isDown(this.walkKey)) {
                this.state.walk();
            } else {
                this.state.run();
            }
        }   
        
        // Holding W or S calls jump(), which picks JUMP or FALL from the vertical facing set just
        // above. Holding neither requests LAND.
        if (!keyboard.isDown(this.jumpKey) && !keyboard.isDown(this.fallKey)) {
            this.state.stopJump();
        } else {
            this.state.jump();            
        }        
        
        // Casts the scene, so this habit must belong to a LevelScene.
        if (keyboard.wasReleased(Keyboard.Key.VK_R)) {
            ((LevelScene)this.getScene()).restart();
        }
        
    }
}
