package MeltaTro.Estados;

import java.awt.Graphics;

/**
 * Contract for a state held by StateMachine. onChange runs on the outgoing state and onSet on the
 * incoming one.
 */
public interface IState 
{
	//Called when state gets set
	void onSet();
	//Is calld when state gets changed
	void onChange();
	//Update, uaully called once every tick
	void update();
	//Render, usually called once every tick
	void render(Graphics g);
	
}
