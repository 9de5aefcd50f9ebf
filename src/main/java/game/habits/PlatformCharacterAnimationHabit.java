/*
 * Picks, after each move, which animation strip a platform character shows, based on the states
 * held in the shared state habit, and hands that strip to the animation habit. When the habit is
 * added, it cuts one image per state-and-direction pair into frames and caches them by key. Each
 * step it compares the current states with those from the previous step, restarts short countdowns
 * when facing, vertical state or the other state changes, and lets those one-shot strips take
 * priority over movement strips until their counters reach their limits. At the end it clears the
 * other state, so an attack, hurt or death is seen only on the step it was set.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Image;
import engine.interfaces.Library;

import game.habits.PlatformCharacterStateHabit.FacingDirection;
import game.habits.PlatformCharacterStateHabit.HorizontalState;
import game.habits.PlatformCharacterStateHabit.OtherState;
import game.habits.PlatformCharacterStateHabit.VerticalState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** 
 * Пример привычки, анимирующей платформенного персонажа
 * <p>
 * В зависимости от состояния персонажа, выполняет анимацию через
 * изменение изображения, содержащего все кадры для анимации.
 */
public final class PlatformCharacterAnimationHabit extends DefaultHabit {
    
    /**
     * Each type is joined with each direction into one of 24 keys such as "-walk-left", and the
     * library image is looked up as prefix plus that key.
     */
    private final static String[] TYPES = new String[] 
    {"-stand", "-walk", "-run", "-skid", "-jump", "-fall", 
    "-falldown", "-land", "-turn", "-attack", "-hurt", "-dead"}; 
    
    private final static String[] DIRECTIONS = new String[] 
    {"-left", "-right"};
    
    /**
     * Length in steps of each one-shot animation. A counter below its limit means the strip is
     * playing, and a counter equal to the limit means it is not.
     */
    private final static int TURN_STEPS = 8;
    private final static int LAND_STEPS = 8;
    private final static int ATTACK_STEPS = 15;
    private final static int HURT_STEPS = 30;
    private final static int DEAD_STEPS = 60;
    
    /**
     * The same value is passed to setAnimation for every strip.
     */
    private final static int STEPS_PER_FRAME = 12;
    
    /**
     * Counters start at their limits so no turn, land, attack, hurt or death strip plays on the
     * first step.
     */
    private int landCount = LAND_STEPS;
    private int turnCount = TURN_STEPS;
    private int attackCount = ATTACK_STEPS;
    private int hurtCount = HURT_STEPS;
    private int deadCount = DEAD_STEPS;
    
    /**
     * These are seeded from the state habit in the constructor, so the first onAfterMove sees no
     * change and starts no countdown.
     */
    private FacingDirection lastDirection;
    private VerticalState lastV;
    private OtherState lastO;
    
    private final String prefix;
    private final int frameWidth;
    
    private final Map<String, Image[]> animations;
    
    private PlatformCharacterStateHabit state;
    private AnimationHabit animation;
    
    /**
     * @param prefix
     *            префикс имён изображений с анимациями для данного типа объекта
     * @param frameWidth
     *            ширина кадра в пикселях
     * @param animation
     *            привычка с анимацией, которая будет использована
     * @param state
     *            привычка с состояниями персонажа, согласно которым
     *            будет происходить изменение анимации
     */
    public PlatformCharacterAnimationHabit(String prefix, int frameWidth, 
            AnimationHabit animation, PlatformCharacterStateHabit state) {
        
        this.prefix = prefix;
        this.frameWidth = frameWidth;
        this.animation = animation;
        this.state = state;

        this.animations = new HashMap<>();

        this.lastDirection = state.getFacingDirection();
        this.lastV = state.getVerticalState();
        this.lastO = state.getOtherState();
    }
    
    @Override
    protected void onAdd() {
        // Images come from the stage's library, so they are loaded here rather than in the
        // constructor. For example, prefix "hero" with key "-walk-left" loads "hero-walk-left".
        Library library = getStage().getLibrary();
        for (String direction : DIRECTIONS) {
            for (String type : TYPES) {
                String key = type + direction;
                this.animations.put(key,
                        library.findImage(prefix + key).getFrames(frameWidth));
            }
        }
        // Matches the state habit's defaults of facing right, standing and landed.
        this.animation.setAnimation(this.animations.get("-stand-right"), STEPS_PER_FRAME);
    }
    
    @Override
    protected void onAfterMove() {
        FacingDirection direction = this.state.getFacingDirection();
        // Turns RIGHT into "-right". The root locale keeps the lowercasing the same in every
        // system locale.
        String directionString = "-" + direction.name().toLowerCase(Locale.ROOT); 
        
        HorizontalState h = this.state.getHorizontalState();
        VerticalState v = this.state.getVerticalState();
        OtherState o = this.state.getOtherState();
        
        // A change of facing restarts the turn countdown at 0. Otherwise the counter climbs and
        // stays at 8, so the turn strip shows on the step of the change and the 7 steps after it.
        if (this.lastDirection != direction) {
            this.turnCount = 0;
        } else {
            this.turnCount = this.turnCount + 1;
            if (this.turnCount >= TURN_STEPS) {
                this.turnCount = TURN_STEPS;
            }
        }
            
        // Any vertical change resets this counter. The land strip is only chosen while the state
        // is LAND, so in effect it plays for 8 steps after touching down.
        if (this.lastV != v) {
            this.landCount = 0;            
        } else {
            this.landCount =this.landCount + 1;
            if (this.landCount >= LAND_STEPS) {
                this.landCount = LAND_STEPS;
            }
        }
        
        // Entering ATTACK, HURT or DEAD restarts that counter and sets the other two to their
        // limits, so only the newest one-shot plays. A change back to NONE, which follows the
        // clearing at the end of this method, touches no counter and also skips the increments
        // below for that step.
        if (this.lastO != o) {
            if (o == OtherState.ATTACK) {
                this.attackCount = 0;
                this.hurtCount = HURT_STEPS;
                this.deadCount = DEAD_STEPS;
            } else if (o == OtherState.HURT) {
                this.attackCount = ATTACK_STEPS;
                this.hurtCount = 0;
                this.deadCount = DEAD_STEPS;
            } else if (o == OtherState.DEAD) {
                this.attackCount = ATTACK_STEPS;
                this.hurtCount = HURT_STEPS;
                this.deadCount = 0;
            }    
        } else {
            // With no change of the other state, all three counters advance by one and are clamped
            // at their limits.
            this.attackCount = this.attackCount + 1;
            if (this.attackCount >= ATTACK_STEPS) {
                this.attackCount = ATTACK_STEPS;
            }
            this.hurtCount = this.hurtCount + 1;
            if (this.hurtCount >= HURT_STEPS) {
                this.hurtCount = HURT_STEPS;
            }
            this.deadCount = this.deadCount + 1;
            if (this.deadCount >= DEAD_STEPS) {
                this.deadCount = DEAD_STEPS;
            }
        }
                    
        // Priority runs attack, hurt, death, then vertical state. Within LAND the order is land,
        // turn, then the horizontal state.
        if (this.attackCount < ATTACK_STEPS) {
            this.animation.setAnimation(this.animations.get("-attack" + directionString), STEPS_PER_FRAME);                   
        } else if (this.hurtCount < HURT_STEPS) {
            this.animation.setAnimation(this.animations.get("-hurt" + directionString), STEPS_PER_FRAME);       
        } else if (this.deadCount < DEAD_STEPS) {
            this.animation.setAnimation(this.animations.get("-dead" + directionString), STEPS_PER_FRAME);                   
        } else if (v == VerticalState.LAND) {
            if (this.landCount < LAND_STEPS) {
                this.animation.setAnimation(this.animations.get("-land" + directionString), STEPS_PER_FRAME);               
            } else if (this.turnCount < TURN_STEPS) {
                this.animation.setAnimation(this.animations.get("-turn" + directionString), STEPS_PER_FRAME);                           
            } else if (h == HorizontalState.STAND) {
                this.animation.setAnimation(this.animations.get("-stand" + directionString), STEPS_PER_FRAME);                           
            } else if (h == HorizontalState.SKID) {
                this.animation.setAnimation(this.animations.get("-skid" + directionString), STEPS_PER_FRAME);                           
            } else if (h == HorizontalState.WALK) {
                this.animation.setAnimation(this.animations.get("-walk" + directionString), STEPS_PER_FRAME);                           
            } else if (h == HorizontalState.RUN) {
                this.animation.setAnimation(this.animations.get("-run" + directionString), STEPS_PER_FRAME);                           
            }
        }  else if (v == VerticalState.JUMP) {
            this.animation.setAnimation(this.animations.get("-jump" + directionString), STEPS_PER_FRAME);                       
        } else if (v == VerticalState.FALL) {
            // Falling with a walk or run uses "-fall". Falling while standing or skidding uses
            // "-falldown".
            if (h == HorizontalState.RUN || h == HorizontalState.WALK) {
                this.animation.setAnimation(this.animations.get("-fall" + directionString), STEPS_PER_FRAME);                                           
            } else {
                this.animation.setAnimation(this.animations.get("-falldown" + directionString), STEPS_PER_FRAME);                            
            }
        }
        
        // Saved only after the counters are updated, so the next step compares against this step's
        // states.
        this.lastDirection = direction;
        this.lastV = v;
        this.lastO = o;
        
        // Resets the other state to NONE. Attack, hurt or dead must be set again before a later
        // step for it to count as a new event.
        this.state.otherHandled();
    }   
 
}
