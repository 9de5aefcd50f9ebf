package game.terrain;

import java.io.Serializable;

/**
 * One line of a level's actors file: the actor's name and its arguments, still as text.
 */
public class Actor implements Serializable {

	
	private static final long serialVersionUID = -6093811750226014853L;
	
	
	private String name;
	
	private String[] args;
	
	
	
	public Actor(String name, String[] args) {
		
		this.name = name;
		this.args = args;
		
	}
	
	
	
	public String getName() {
		return name;
	}
	
	public String[] getArgs() {
		return args;
	}
	
	
}
