/*
 * Describes a race participant: a name, an optional team, an owned list of cars, and two indices
 * into that list that pick the default car and the current car. Subclasses give the player's kind
 * through getType and the isLocal, isNetworked and isComputer flags. A static registry holds
 * players shared across the program, filled only through add, and it also supplies the default
 * name.
 */
import java.io.Serializable;
import java.util.Vector;

public abstract class Player implements Serializable{
    /**
     * Player static list 
     */
    private static Vector<Player> list=new Vector<Player>();
    /**
     * Player's name
     */
    protected String name;
    /**
     * Player's cars
     */
    public Vector<Car> cars=new Vector<Car>();

    private Team team;
    /**
     * Player's selected car
     */
    private int default_car = 0;
    /**
     * Player's current car
     */
    private int current_car = 0;

    public Player(){
        // The number comes from the registry size at construction, not from this player's own
        // registration: with two players already added, the name is "Player 3".
        name = "Player " + (list.size()+1);
    }
  
     public Player(String name){
        this.name = name;
    }
    
    public String getName(){
            return name;
        }
    public Team getTeam(){
    	return team;
    }
    /**
     * Return how many cars a player owns [0, n]
     * @return The number of cars owned by the player 
     */
    public int countCar(){
        return cars.size();
    }
    
    
    public abstract String getType();
    public void setDefaultCar(int car_index){
        // Out-of-range indices are ignored, and so is any index while no car is owned, so the
        // previous choice stays.
        if((car_index>=0) & (car_index < cars.size())){
            default_car = car_index;
        }
    }
    public void setCurrentCar(int car_index){
    	if((car_index>=0) & (car_index < cars.size())){
    		current_car = car_index;
    	}
    }
    public void setTeam(Team team){
        this.team=team; 
    }
    public void addCar(Car car){
    	cars.add(car);
    }
    public Car getCurrentCar(){
    	return cars.get(current_car);
    }
    public Car getDefaultCar(){
        return cars.get(default_car);
    }
    public boolean isLocal(){
        return false;
    }
    public boolean isNetworked(){
        return false;
    }

    public boolean isComputer(){	
        return false;
    }

    public static void add(Player p){
        list.add(p);
    }
    public static Player get(int i){
        return list.get(i);
    }
    public static int counts(){
        return list.size();
    }


}
