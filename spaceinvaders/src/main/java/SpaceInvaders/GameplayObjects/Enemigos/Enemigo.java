package SpaceInvaders.GameplayObjects.Enemigos;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.GameObject;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;

import java.util.Random;

//Representa una entidad espacial enemiga
public abstract class Enemigo extends GameObject
{
  //Probabilidad de que se genere una bonificación al morir el enemigo
  protected double porcentajeRecompensa;
  //Puntos que obtiene el jugador al matar al enemigo
  protected int puntos;



  //Constructor de la superclase Enemigo
  //posX  Posición X en el mapa
  //posY  Posición Y en el mapa
  //partida  Referencia al estado de la partida
  public Enemigo(double posX, double posY, EstadoJugar partida)
  {
    // The four hooks run inside this constructor, before the subclass constructor body, so they
    // cannot rely on fields the subclass sets afterwards, such as porcentajeRecompensa.
    super(posX, posY, partida);

    setPuntos();

    // Size must be set before the initial position, because every setPosicionInicial uses ancho or
    // alto. The posX and posY passed in are overwritten there.
    setSize();
    setRandomSpeed();
    setPosicionInicial();
  }



  //Obtiene un número flotante aleatorio entre dos números especificados
  //minimo  Valor mínimo de rango
  //maximo  Valor máximo de rango
  //return  Valor aleatorio entre rango especificado
  protected double getValorRandom(double minimo, double maximo)
  {
    Random r = new Random();
    // nextDouble is in [0, 1), so the result is in [minimo, maximo). For example, 2 + (4 - 2) *
    // 0.25 = 2.5.
    double num = minimo + (maximo - minimo) * r.nextDouble();
    return num;
  }



  //Mata al enemigo lanzando una bonificación, otorgando puntos al jugador y creando una animación de explosión
  public void kill()
  {
    // The bonus and the explosion are placed at the current position, so they are created before
    // the enemy is marked as finished.
    tirarBonificacion();
    crearExplosion();

    //Actualiza la puntuación del jugador
    partida.getJugador().addPuntuacion(puntos);

    fin = true;
  }



  //Comprueba si existe colisión entre el enemigo y el jugador
  protected void comprobarColisionJugador()
  {
    Jugador j = partida.getJugador();
    boolean resultado = hayColision(j);

    //En caso de colisión, el jugador recibe un daño y el enemigo muere
    if(resultado == true)
    {
      // Unlike kill, a collision gives no points, bonus or explosion.
      j.quitarVida();

      fin = true;
    }
  }



  //Lanza un objeto aleatorio en la posición actual
  protected void tirarBonificacion()
  {
    Random r = new Random();
    double num = r.nextDouble();

    //Determina si se debe o no generar una bonificación
    boolean b = false;
    // num is in [0, 1), so porcentajeRecompensa acts as a probability. 0.25 drops about one time
    // in four, and 1 or more always drops.
    if(num >= 0 && num <= porcentajeRecompensa)
      b = true;

    if(b == true)
      partida.addBonificacionRandom(posX, posY);
  }



  //Establece la posición inicial del enemigo
  protected abstract void setPosicionInicial();
  //Establece tamaño del enemigo
  protected abstract void setSize();
  //Establece velocidad random
  protected abstract void setRandomSpeed();
  //Establece puntos al matar este tipo de enemigo
  protected abstract void setPuntos();
  //Crear una animación de explosión en la posición actual del enemigo
  protected abstract void crearExplosion();
}
